// Stand-in for PermissionsDispatcher's interface (served only for AndroidX, whose resources clash
// with the support library), written for this app.
package permissions.dispatcher;

/** A pending permission request the user may go on with or cancel. */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
