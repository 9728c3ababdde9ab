/*
 * Starts coroutines in the global scope on the Default dispatcher, so the work is tied to no
 * lifecycle and runs until it ends or its returned Job is cancelled.
 */
package app.mini.privatebrowser.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
fun launchCoroutine(start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
    return GlobalScope.launch(context = Dispatchers.Default, start = start, block = block)
}
