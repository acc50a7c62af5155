// Stand-in for AppCompat's AlertDialog and its builder, which are not served here. It hands on to
// the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class c extends android.app.AlertDialog
{
    protected c(Context context, int theme)
    {
        super(context, theme);
    }

    public static class a
    {
        private final Context context;
        private final int theme;
        private CharSequence title, message, positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public a(Context context, int theme)
        {
            this.context = context;
            this.theme = theme;
        }

        /** Title. */
        public a a(CharSequence title)
        {
            this.title = title;
            return this;
        }

        /** Message. */
        public a b(CharSequence message)
        {
            this.message = message;
            return this;
        }

        /** Positive button. */
        public a a(CharSequence text, DialogInterface.OnClickListener listener)
        {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public c b()
        {
            c dialog = new c(context, theme);
            dialog.setTitle(title);
            dialog.setMessage(message);
            if (positiveText != null)
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            return dialog;
        }

        /** Creates and shows the dialog. */
        public c c()
        {
            c dialog = b();
            dialog.show();
            return dialog;
        }
    }
}
