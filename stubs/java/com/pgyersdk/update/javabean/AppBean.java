// Stand-in for the app-update service's SDK (com.pgyersdk): a found update.
package com.pgyersdk.update.javabean;

public class AppBean {

    private String downloadURL;

    public String getDownloadURL() {
        return downloadURL;
    }
}
