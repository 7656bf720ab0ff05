/*
 * Shows a single web page in a WebView. onCreate inflates the layout, registers the activity with
 * the application's lifecycle listener and loads the url from the intent; without that extra the
 * view stays empty. The binding exists from onCreate until onDestroy.
 */
package com.belvevel.weaponsoundsringtones.views.activities.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvevel.weaponsoundsringtones.application.EFilmtekaApplication
import com.belvevel.weaponsoundsringtones.application.EFilmtekaKeys
import com.belvevel.weaponsoundsringtones.databinding.WebActivityBinding

/**
 * Shows the page whose url comes in the extra EXTRA_WEB_URL, such as the privacy policy.
 */
class LocalWebActivity : AppCompatActivity() {

    private var _binding: WebActivityBinding? = null
    /**
     * Throws if read before onCreate or after onDestroy has cleared the field.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EFilmtekaApplication.lifecycleListener.attachActivity(this)
        intent.getStringExtra(EFilmtekaKeys.EXTRA_WEB_URL)?.let { binding.localWebView.loadUrl(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
