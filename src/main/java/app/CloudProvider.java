package app;

import android.app.Activity;

import arm.model.soft.SoftInfo;

/**
 * Opens softs of the cloud for the user.
 */
public class CloudProvider {

    public void openSoft(Activity activity, SoftInfo soft) {
        ClickController.openLink(activity, soft.getUrl());
    }
}
