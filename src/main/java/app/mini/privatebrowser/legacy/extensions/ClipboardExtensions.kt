package app.mini.privatebrowser.legacy.extensions

import android.content.Context
import android.widget.Toast
import app.mini.privatebrowser.common.utils.android.ClipboardUtils
import app.mini.privatebrowser.legacy.R

/**
 * Функция расширения для копирования текста в буфер обмена и показа уведомления.
 */
fun Context.setClipboardWithToast(text: String?) {
    // A null text is ignored, so nothing is copied and no toast appears.
    if (text == null) return
    ClipboardUtils.copyText(this, text)
    Toast.makeText(this, getString(R.string.copied_to_clipboard) + text, Toast.LENGTH_SHORT).show()
}
