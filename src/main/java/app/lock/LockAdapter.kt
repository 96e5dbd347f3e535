/*
 * Forwards Lockable's lock and unlock to a wrapped Lock; subclasses may override only lock.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter(val lock: Lock = ReentrantLock()) : Lockable {
    override fun lock() = lock.lock()
    final override fun unlock() = lock.unlock()
}
