/*
 * Wraps a ProgressWebView that loads one address passed in through the fragment arguments.
 * newInstance stores the address, onCreate reads it, onAttach builds the page and chrome clients,
 * and onCreateView applies those clients and the web settings, then loads the address. Schemas and
 * actions coming from the page arrive through the JsObserver callbacks and go to handlers created
 * on first use. The page client keeps the activity title in step with loads and errors.
 */
package com.belretra.third2zebrasetsdk.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belretra.third2zebrasetsdk.R;
import com.belretra.third2zebrasetsdk.jsinteract.ActionHelper;
import com.belretra.third2zebrasetsdk.jsinteract.ZebraAction;
import com.belretra.third2zebrasetsdk.jsinteract.handler.ActionHandler;
import com.belretra.third2zebrasetsdk.schema.SchemaHelper;
import com.belretra.third2zebrasetsdk.schema.ZebraSchema;
import com.belretra.third2zebrasetsdk.schema.handler.DefaultSchemaHandler;
import com.belretra.third2zebrasetsdk.schema.path.SchemaPath;
import com.belretra.third2zebrasetsdk.utils.AppUtils;
import com.belretra.third2zebrasetsdk.utils.DialogHelper;
import com.belretra.third2zebrasetsdk.webview.ProgressWebView;
import com.belretra.third2zebrasetsdk.webview.ZebraJSWebView;
import com.belretra.third2zebrasetsdk.webview.ZebraWebViewClient;

public class WebFragment extends BaseFragment implements ZebraJSWebView.JsObserver {
	private static final String DATAKEY_URL = "DATAKEY_URL";
	private ProgressWebView webView;
	private WebChromeClient chromeClient;
	private WebViewClient webViewClient;
	private String url;
	private ValueCallback filePathCallback;
	DefaultSchemaHandler schemaHandler;
	JsActionHandler actionHandler;
	private DialogHelper dialogHelper;
	/**
	 * Keeping the address in the arguments bundle lets the platform hand it back when it recreates
	 * the fragment.
	 */
	static public WebFragment newInstance(String url) {
		WebFragment fragment = new WebFragment();
		Bundle bundle = new Bundle();
		bundle.putString(DATAKEY_URL, url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
			url = getArguments().getString(DATAKEY_URL);

	}

	/**
	 * The clients are created here, before onCreateView, which passes these fields straight to the
	 * web view.
	 */
	@Override
	public void onAttach(Activity activity) {
		chromeClient = new ChromeClient();
		webViewClient = new PageWebViewClient(activity);
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.banma_webview_layout, container,false);
		dialogHelper = new DialogHelper();
		webView = root.findViewById(R.id.banma_webview);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.setJsObserver(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		// Remote debugging of the page is enabled only for debuggable builds on KitKat or newer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
				WebView.setWebContentsDebuggingEnabled(true);
			}
		}
		webView.loadUrl(url);
		// Returning false leaves long presses to the web view's default handling.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});
		return root;
	}

	/**
	 * Delivers a picked file to the waiting callback: request 1 gets a single Uri and request 2 a
	 * one-element Uri array. A cancelled or empty result delivers null, and the callback is then
	 * cleared so each request is answered once.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (filePathCallback == null) return;
		Uri result = null;
		if (data != null && resultCode == Activity.RESULT_OK) {
			result = data.getData();
		}
		if (result != null) {
			if (requestCode == 1) {
				filePathCallback.onReceiveValue(result);
			} else if (requestCode == 2) {
				filePathCallback.onReceiveValue(new Uri[] { result });
			}
		} else {
			filePathCallback.onReceiveValue(null);
		}
		filePathCallback = null;
	}


	@Override
	public void onDestroy() {
		// The web view is removed from its parent before destroy, so no view tree still holds it
		// when it is torn down.
		if (webView != null) {
			ViewGroup vg = (ViewGroup) webView.getParent();
			if (vg != null) {
				vg.removeView(webView);
			}
			webView.destroy();
		}
		super.onDestroy();
	}

	class PageWebViewClient extends ZebraWebViewClient {
		public PageWebViewClient(Context context) {
			super(context);
		}

		/**
		 * Set by onReceivedError and reset at each page start. This way onPageFinished shows the
		 * page's own title only for error-free loads, and the application name otherwise.
		 */
		boolean errorOccurred = false;
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!errorOccurred)
				updateTitle(view.getTitle());
			else
				updateTitle(AppUtils.getApplicationName(view.getContext()));
		}

		private void updateTitle(String title) {
			TextView textView = getActivity().getWindow().findViewById(R.id.title_content);
			// When the window has no title view, the title is left unchanged.
			if (null != textView)
				textView.setText(title);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			errorOccurred =false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			errorOccurred = true;
			updateTitle(AppUtils.getApplicationName(view.getContext()));
			super.onReceivedError(view, request, error);
		}
	}

	class ChromeClient extends WebChromeClient {
	}

	@Override
	public void onSchema(ZebraSchema schema) {
		// Schemas with the share path are ignored; all others go to a single DefaultSchemaHandler
		// created on first use.
		if (!schema.getSchemaPath().equals(SchemaPath.share)) {
			if (null == schemaHandler)
				schemaHandler = new DefaultSchemaHandler(getActivity(), dialogHelper);
			SchemaHelper.onAction(schema, schemaHandler);
		}
	}

	@Override
	public void onAction(ZebraAction action) {
		// One JsActionHandler is created on first use and then reused, so lastAction persists
		// across actions.
		if (null == actionHandler)
			actionHandler = new JsActionHandler();
		ActionHelper.onAction(action, actionHandler);
	}

	/**
	 * Steps back one page if it can, then reports whether more history remains. When this returns
	 * false, the activity's default back handling runs.
	 */
	public boolean goBackIfPossible() {
		if (webView.canGoBack()) {
			webView.goBack();
		}
		return webView.canGoBack();
	}

	class JsActionHandler extends ActionHandler {
		ZebraAction lastAction;

		@Override
		public String redirect(ZebraAction action) {
			lastAction = action;
			return super.redirect(action);
		}
	}

	public void reloadPage() {
		webView.reload();
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}
}
