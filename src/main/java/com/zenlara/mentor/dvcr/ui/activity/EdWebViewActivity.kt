package com.zenlara.mentor.dvcr.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.zenlara.mentor.dvcr.databinding.WebviewBinding
import com.zenlara.mentor.dvcr.util.Constants

import org.apache.log4j.Logger

/**
 * Shows one web page, such as the terms of service or the privacy policy, under its title.
 * Needs no session, so sign-in can open it.
 */
class EdWebViewActivity : AppCompatActivity() {

    val log: Logger = Logger.getLogger("EdWebViewActivity")
    private lateinit var binding: WebviewBinding

    companion object {
        /**
         * The page and its title travel as the URL_KEY and TITLE extras.
         */
        fun getWebViewActivityIntentForURL(context: Context, url: String, title: String): Intent {
            val intent = Intent(context, EdWebViewActivity::class.java)
            intent.putExtra(Constants.Extras.URL_KEY, url)
            intent.putExtra(Constants.Extras.TITLE, title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webviewTitle.text = intent.getStringExtra(Constants.Extras.TITLE) ?: ""
        binding.backButton.setOnClickListener { finish() }

        // Links stay in this view. The progress bar shows until the page has finished loading,
        // which is also reported for a page that failed.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }
        }

        val url = intent.getStringExtra(Constants.Extras.URL_KEY)
        if (url.isNullOrEmpty()) {
            log.warn("No URL to show")
            binding.progressBar.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.webview.loadUrl(url)
        }
    }
}
