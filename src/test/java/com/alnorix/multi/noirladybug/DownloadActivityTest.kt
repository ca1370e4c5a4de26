/*
 * Clicks the download button and checks that the saved file matches the asset byte for byte and
 * that the toast names its path; a second test makes the write fail and expects the failure toast.
 */
package com.alnorix.multi.noirladybug

import android.os.Environment
import android.view.View
import com.alnorix.multi.noirladybug.download.DownloadActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadActivityTest {

    private val activity = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
    /**
     * This is the same path that downloadMod builds, so the test can read back what was written.
     */
    private val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), DownloadActivity.MOD_FILE)

    @Test
    fun downloadSavesTheModFileAndSaysWhere() {
        activity.findViewById<View>(R.id.button_download).performClick()

        assertArrayEquals(activity.assets.open(DownloadActivity.MOD_FILE).readBytes(), file.readBytes())
        assertEquals(activity.getString(R.string.download_saved, file.absolutePath), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedWriteIsTold() {
        // A directory at the file's own path makes opening an output stream there throw an
        // IOException, which leads to the failure toast.
        file.mkdirs()

        activity.findViewById<View>(R.id.button_download).performClick()

        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast())
    }
}
