package com.calvolia.mscapp.carlife.webpost;

import com.calvolia.mscapp.carlife.web.WebViewActivity;

/**
 * Insurer page opened from the claims screens (extras url, title_name).
 */
public class WebPostActivity extends WebViewActivity {
}
