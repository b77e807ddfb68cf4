// Stand-in for the WebView renderer's print output, which Robolectric's WebView lacks: a Robolectric
// shadow whose print adapter lays out a document of the given name and renders no pages.
// Tests only (robolectric.properties).
package stubs

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class ShadowPrintingWebView : ShadowWebView() {
    @Implementation
    fun createPrintDocumentAdapter(documentName: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        override fun onLayout(
            oldAttributes: PrintAttributes?,
            newAttributes: PrintAttributes?,
            cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback,
            extras: Bundle?
        ) = callback.onLayoutFinished(PrintDocumentInfo.Builder(documentName).build(), true)

        override fun onWrite(
            pages: Array<out PageRange>?,
            destination: ParcelFileDescriptor?,
            cancellationSignal: CancellationSignal?,
            callback: WriteResultCallback
        ) = callback.onWriteFailed("No renderer under Robolectric")
    }
}
