/*
 * Restarts the app across processes. createIntent starts this activity in a new task and stores
 * the caller's process id as an extra. onCreate kills that process, starts the package's launch
 * activity in a new task, finishes, and then kills its own process.
 */
package app.mini.privatebrowser.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity

class RestartActivity : AppCompatActivity() {
    private fun getLaunchIntent(context: Context): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The !! throws if the package declares no launch activity.
        intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to -1 when the intent carries no pid extra.
        val pid = intent.getIntExtra(PARENT_PID, -1)
        Process.killProcess(pid)
        // The relaunch is requested before this process kills itself.
        applicationContext.startActivity(getLaunchIntent(applicationContext))
        finish()
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val PARENT_PID = "pid"
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, RestartActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(PARENT_PID, Process.myPid())
            return intent
        }
    }
}
