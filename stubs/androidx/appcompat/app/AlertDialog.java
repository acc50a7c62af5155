// Stand-in for AppCompat's AlertDialog and its builder, which are not served here. It hands on to
// the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Unlike AppCompat's AlertDialog, which extends AppCompatDialog, this one is a platform
 * AlertDialog, and that is why ShadowAlertDialog in the tests finds it.
 */
public class AlertDialog extends android.app.AlertDialog
{
    protected AlertDialog(Context context, int theme)
    {
        super(context, theme);
    }

    public static class Builder
    {
        private final Context context;
        private final int theme;
        private CharSequence title, message, positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context, int theme)
        {
            this.context = context;
            this.theme = theme;
        }

        public Builder setTitle(CharSequence title)
        {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message)
        {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener)
        {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public AlertDialog create()
        {
            AlertDialog dialog = new AlertDialog(context, theme);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null)
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }

        public AlertDialog show()
        {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
