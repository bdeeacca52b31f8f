/*
 * Creates a centred loading dialog with a custom style and layout, and keeps the most recently
 * created one in a static field that the other methods act on. When the window focus changes, the
 * loading image's background is started as a frame animation. setMessage writes into the message
 * text view and returns that static dialog.
 */
package net.fenritro.android.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import net.fenritro.android.app.R;

public class LoadingDialog extends Dialog {

    private static LoadingDialog instance = null;
    private Context context = null;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each call replaces the static instance, so later focus and message calls reach the newest
     * dialog.
     */
    public static LoadingDialog createDialog(Context context) {
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.customprogress_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    public void onWindowFocusChanged(boolean hasFocus) {

        if (instance == null) {
            return;
        }

        ImageView imageView = (ImageView) instance.findViewById(R.id.loadingImageView);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    public LoadingDialog setTitle(String strTitle) {

        return instance;
    }

    public LoadingDialog setMessage(String strMessage) {
        TextView tvMsg = (TextView) instance.findViewById(R.id.id_tv_loadingmsg);

        tvMsg.setText(strMessage);

        return instance;
    }
}
