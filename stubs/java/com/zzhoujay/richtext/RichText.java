/*
 * Stand-in for RichText (com.zzhoujay.richtext, a library no registry serves): renders HTML into a
 * TextView with android.text.Html; links in it can be tapped. A null text shows nothing.
 */
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        String source = html != null ? html : "";
        CharSequence text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(source);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
