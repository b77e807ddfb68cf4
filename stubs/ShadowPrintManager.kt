// Stand-in for Android's print service, which Robolectric lacks: a Robolectric shadow of PrintManager
// that keeps each job it is given instead of printing it. Tests only (robolectric.properties).
package stubs

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.Resetter

@Implements(PrintManager::class)
class ShadowPrintManager {
    class Job(val name: String, val adapter: PrintDocumentAdapter)

    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        /**
         * Keeps the job and returns null, whereas the platform PrintManager queues it and returns
         * its PrintJob.
         */
        jobs += Job(printJobName, documentAdapter)
        return null
    }

    companion object {
        val jobs = mutableListOf<Job>()

        @Resetter
        @JvmStatic
        fun reset() = jobs.clear()
    }
}
