/*
 * Download listener that turns a download state code into the row's status label and then
 * refreshes the subtitle. onDownloadError picks the text and colour from the code, and a non-null
 * message from the caller replaces that default text. For one code it also dims the poster and
 * hides the status logo. After that, if the status logo carries a tag, its string form and the
 * subtitle view go to MetaDataTextUpdater in a coroutine on the view holder's scope. Completion
 * events are ignored.
 */
package app.download.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.download2.DownloadListener;
import app.error.EventCode;
import app.error.StvError;

import com.pelvatix.streamtv.mobile.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DownloadStatusBinder implements DownloadListener {
    public final DownloadViewHolder viewHolder;

    public DownloadStatusBinder(DownloadViewHolder downloadViewHolder) {
        this.viewHolder = downloadViewHolder;
    }

    @Override
    public void onDownloadCompleted() {
    }

    @Override
    public void onDownloadError(String str, int i2) {
        this.viewHolder.stateView.setVisibility(View.VISIBLE);
        DownloadViewHolder holder = this.viewHolder;
        // Code 6 hides the label and sets no text, but the subtitle refresh below still runs.
        if (i2 == 6) {
            holder.stateView.setVisibility(View.GONE);
        } else {
            String statusText;
            if (i2 == 1) {
                statusText = holder.context.getString(R.string.iptv_download_waiting);
                Intrinsics.checkExpressionValueIsNotNull(statusText, "context.getString(R.string.iptv_download_waiting)");
                TextView stateView = holder.stateView;
                stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), R.color.color_a6a6a6));
            } else if (i2 == 9) {
                // The text for code 9 comes from error catalog entry "122" under DOWNLOAD_UI
                // rather than from a string resource, and toString keeps only its plain
                // characters.
                StvError stvError = new StvError(EventCode.DOWNLOAD_UI.getValue(), "122");
                stvError.resolveEumData();
                statusText = stvError.getMessageHtml().toString();
                TextView stateView = holder.stateView;
                stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), R.color.color_a6a6a6));
                // The dimmed poster and hidden logo are not restored by any other code path in
                // this method.
                holder.posterView.setAlpha(0.3F);
                holder.statusLogo.setVisibility(View.GONE);
            } else if (i2 == 3) {
                TextView stateView = holder.stateView;
                stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), R.color.color_4cdb8c));
                statusText = holder.context.getString(R.string.iptv_downloading_text);
                Intrinsics.checkExpressionValueIsNotNull(statusText, "context.getString(R.string.iptv_downloading_text)");
            } else if (i2 == 4) {
                statusText = holder.context.getString(R.string.iptv_download_notification_paused_text);
                Intrinsics.checkExpressionValueIsNotNull(statusText, "context.getString(R.stri\u2026notification_paused_text)");
                TextView stateView = holder.stateView;
                stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), R.color.color_a6a6a6));
            } else if (i2 == 7) {
                statusText = holder.context.getString(R.string.iptv_download_failed);
                Intrinsics.checkExpressionValueIsNotNull(statusText, "context.getString(R.string.iptv_download_failed)");
                TextView stateView = holder.stateView;
                stateView.setTextColor(ContextCompat.getColor(stateView.getContext(), R.color.color_ed7000));
            } else {
                // A code with no branch gives empty text, which clears the label unless a message
                // was passed in.
                statusText = "";
            }
            // A message passed in by the caller wins over the default text for the state
            if (str != null) {
                holder.stateView.setText(str);
            } else {
                holder.stateView.setText(statusText);
            }
        }
        String str2 = null;
        Object tag = this.viewHolder.statusLogo.getTag();
        // The refresh runs only for a non-null tag, and the coroutine is scheduled at once in the
        // scope's own context.
        if (tag != null) {
            str2 = tag.toString();
        }
        if (str2 != null) {
            DownloadViewHolder downloadViewHolder = this.viewHolder;
            TextView textView = downloadViewHolder.subtitleView;
            BuildersKt.launch(downloadViewHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MetaDataTextUpdater(downloadViewHolder, str2, textView, null));
        }
    }
}
