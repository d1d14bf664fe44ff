/*
 * Registers a route for a screen that behaves the same as WebActivity.
 */
package com.ralritor.web.ui

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/rush_web/ui/TranslateWebActivity")
class TranslateWebActivity : WebActivity()
