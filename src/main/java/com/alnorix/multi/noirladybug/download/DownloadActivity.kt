/*
 * A single screen with a toolbar and a download button; each click copies the asset named MOD_FILE
 * into the app-specific Downloads directory under the same name and reports the outcome in a long
 * toast.
 */
package com.alnorix.multi.noirladybug.download

import android.os.Bundle
import android.os.Environment
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.alnorix.multi.noirladybug.R
import java.io.File
import java.io.IOException

/**
 * The guide's last step. Its download button saves the mod file, shipped in the assets, to the
 * app's Downloads folder.
 */
class DownloadActivity : AppCompatActivity() {

    companion object {
        /**
         * Names both the asset that is read and the file that is written; it is public so the
         * tests can find the saved copy.
         */
        const val MOD_FILE = "mod.txt"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)

        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.app_name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<Button>(R.id.button_download).setOnClickListener { downloadMod() }
    }

    private fun downloadMod() {
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), MOD_FILE)
        try {
            // Both streams are closed through use even when copying throws, and an existing file
            // at that path is overwritten.
            assets.open(MOD_FILE).use { input -> file.outputStream().use { input.copyTo(it) } }
            Toast.makeText(this, getString(R.string.download_saved, file.absolutePath), Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            Toast.makeText(this, R.string.download_failed, Toast.LENGTH_LONG).show()
        }
    }
}
