// Runs inside Maven (gmavenplus, phase generate-sources), after Maven has resolved the
// project's dependencies. For every dependency of type aar (compile or test scope):
//   - unpack it under target/aars/<groupId>-<artifactId>-<version>/
//   - point the Maven artifact at its classes.jar and give it a class-path artifact handler,
//     so javac, kotlinc and surefire all see the classes (Maven leaves plain AARs off);
//   - collect its res/ dir and, where its R.txt is not empty, its manifest package for aapt
//     (-S ..., --extra-packages ...): aapt writes an R class for each of those packages.
// Sets the project properties aapt.libResArgs and aapt.extraPackages for the exec:aapt step,
// adds target/generated-sources/r as a source root and writes Robolectric's
// com/android/tools/test_config.properties into target/test-classes.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def buildDir = new File(project.build.directory)
def aarRoot = new File(buildDir, 'aars')
aarRoot.mkdirs()

def handler = new DefaultArtifactHandler('aar')
handler.extension = 'jar'
handler.language = 'java'
handler.addedToClasspath = true

def unzip = { File zip, File dest ->
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def f = new File(dest, e.name)
            if (!f.canonicalPath.startsWith(dest.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
            if (e.directory) { f.mkdirs() } else {
                f.parentFile.mkdirs()
                f.withOutputStream { o -> zf.getInputStream(e).withCloseable { i -> o << i } }
            }
        }
    }
}

def resArgs = []
def packages = new LinkedHashSet<String>()
def extraJars = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {                       // an AAR without code: give Maven an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = handler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { extraJars << it }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resArgs << "-S ${res.path}"
    def mf = new File(dir, 'AndroidManifest.xml')
    def rtxt = new File(dir, 'R.txt')
    if (mf.exists() && rtxt.exists() && rtxt.length() > 0) {   // an empty R.txt: the code uses no R class
        def pkg = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(mf).documentElement.getAttribute('package')
        if (pkg) packages << pkg
    }
}
if (extraJars) log.warn("AAR libs/*.jar not on the class path: ${extraJars}")

project.properties['aapt.libResArgs'] = resArgs.join(' ')
project.properties['aapt.extraPackages'] = packages.join(':')
log.info("AARs: ${project.artifacts.count { it.type == 'aar' }}, res dirs: ${resArgs.size()}, extra packages: ${packages.size()}")

def mainRes = new File(project.basedir, 'src/main/res')
if (!mainRes.isDirectory()) throw new IllegalStateException("no ${mainRes}: aapt needs the app's resources")
project.properties['aapt.mainResDir'] = mainRes.path

// R.java goes here (aapt -J); kotlinc gets it through <sourceDirs>, javac through this root
def gen = new File(project.properties['android.res.gen'])
gen.mkdirs()
project.addCompileSourceRoot(gen.path)

// stubs/java joins the main sources, stubs/server the test sources
project.addCompileSourceRoot(new File(project.basedir, 'stubs/java').path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server/java').path)
def assets = new File(project.basedir, 'src/main/assets')
if (!assets.isDirectory()) { assets = new File(buildDir, 'android/assets'); assets.mkdirs() }
project.properties['aapt.assetsDir'] = assets.path
new File(project.properties['android.res.apk']).parentFile.mkdirs()

// Robolectric's binary-resources configuration (what the Android Gradle plugin writes)
def cfgDir = new File(project.build.testOutputDirectory, 'com/android/tools')
cfgDir.mkdirs()
def props = new Properties()
props['android_resource_apk'] = project.properties['android.res.apk']
props['android_merged_manifest'] = new File(project.basedir, 'src/main/AndroidManifest.xml').path
props['android_merged_assets'] = assets.path
props['android_custom_package'] = project.properties['android.package']
new File(cfgDir, 'test_config.properties').withWriter { props.store(it, 'written by build/aar.groovy') }
