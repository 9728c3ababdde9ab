/*
 * An open AppCompatActivity that adds nothing, for other activities to extend.
 */
package app.mini.privatebrowser.ui.base

import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity()
