/*
 * Wraps a title-less Dialog that shows the update text with an update button and a cancel image.
 * The view is built only once, on the first ShowDialog, so the text and both listeners must be set
 * before that call; setter calls made afterwards do not reach the built dialog. The back key and
 * outside touches are disabled, so the dialog closes only through code, such as a listener calling
 * CloseDialog.
 */
package fensaro.laosmanager.AutoUpdate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import fensaro.laosmanager.R;

public class UpdateDialog {
    private Activity activity;
    private Dialog dialog;
    private String UpdateInfo;
    private View.OnClickListener updateListener;
    private View.OnClickListener cancelListener;


    public UpdateDialog(String updateInfo, Activity activity) {
        this.UpdateInfo = updateInfo;
        this.activity = activity;

    }

    /**
     * Builds the dialog lazily on first use. Any exception thrown by show is printed and
     * swallowed.
     */
    public void ShowDialog() {
        if (dialog == null) {
            prepare();
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Call this only after ShowDialog, because the dialog is created there and is null before it.
     */
    public void CloseDialog() {
        close();
    }

    private void prepare() {
        dialog = new Dialog(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.view_update, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // A BitmapDrawable with no bitmap draws nothing, so the window's default background is
        // replaced and only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());

        Button update = (Button) view.findViewById(R.id.Update);
        ImageView cancel = (ImageView) view.findViewById(R.id.Cancel);
        TextView describe = (TextView) view.findViewById(R.id.updateDescribe);
        describe.setText(UpdateInfo);
        if (updateListener != null) {
            update.setOnClickListener(updateListener);

        }
        if (cancelListener != null) {
            cancel.setOnClickListener(cancelListener);
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Returning true consumes the back key, so it cannot dismiss the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

    }

    private void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public String getUpdateInfo() {
        return UpdateInfo;
    }

    /**
     * Takes effect only if called before the first ShowDialog.
     */
    public void setUpdateInfo(String updateInfo) {
        UpdateInfo = updateInfo;
    }

    public View.OnClickListener getUpdateListener() {
        return updateListener;
    }

    public void setUpdateListener(View.OnClickListener updateListener) {
        this.updateListener = updateListener;
    }

    public View.OnClickListener getCancelListener() {
        return cancelListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

}
