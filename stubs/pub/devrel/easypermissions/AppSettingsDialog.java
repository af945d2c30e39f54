// Stand-in for EasyPermissions' AppSettingsDialog (0.x API): explains a permanent denial and
// opens this app's system settings page for a result.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final AlertDialog dialog;

    private AppSettingsDialog(final Builder b) {
        dialog = new AlertDialog.Builder(b.activity).setTitle(b.title).setMessage(b.rationale).setCancelable(false)
                .setPositiveButton(b.positiveButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", b.activity.getPackageName(), null));
                        b.activity.startActivityForResult(intent, b.requestCode);
                    }
                })
                .setNegativeButton(b.negativeButton, b.negativeListener).create();
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private final String rationale;
        private String title;
        private String positiveButton;
        private String negativeButton;
        private DialogInterface.OnClickListener negativeListener;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity, String rationale) {
            this.activity = activity;
            this.rationale = rationale;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButton = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
