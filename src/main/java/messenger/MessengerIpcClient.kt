/*
 * Serves two unrelated roles through the same four fields, depending on which constructor ran. In
 * the no-argument form it is a set keyed by object identity: context is an IntArray of slot
 * numbers sorted by the identity hash of each slot's value, executor holds the values, mDelegate
 * holds one ScopeSet per slot, and count is the number of live entries. add, find, remove and
 * removeScope work on the first count entries of that order array and keep them sorted.
 * getInstance instead builds a singleton whose mDelegate is a RequestQueue fed by send. The other
 * constructors store settings objects, or an operation code in count and an info object in
 * mDelegate.
 */
package messenger

import android.content.Context
import android.util.Log
import authcore.ActionCodeSetting
import authinfo.ActionCodeSimpleInfo
import authinfo.EmailActionCodeInfo
import authutil.ActionCodeUtils
import client.ClientContext
import collection.ScopeSet
import com.google.android.gms.internal.cloudmessaging.zze
import com.google.android.gms.internal.firebase_auth_api.zzafr
import com.google.android.gms.tasks.Task
import concurrent.NamingThreadFactory
import executors.ExecutorHolder
import support.ConnectionSettings
import java.util.concurrent.Executors

class MessengerIpcClient {

    /**
     * In set mode, the order array of slot numbers. In the singleton, the application Context.
     */
    @JvmField
    var context: Any? = null

    /**
     * In set mode, the value array indexed by slot. In the singleton, the scheduled executor.
     */
    @JvmField
    var executor: Any? = null

    /**
     * In set mode, the per-slot ScopeSet array. In the singleton, the RequestQueue that send casts
     * it to.
     */
    @JvmField
    var mDelegate: Any? = null

    /**
     * In set mode, the number of live entries. getInstance sets it to 1, and the response
     * constructor stores an operation code here.
     */
    @JvmField
    var count: Int = 0

    /**
     * Capacity starts at 50 with order[i] == i. Free slots therefore sit at order[count] and
     * beyond, which is where add takes its next slot.
     */
    constructor() {
        val order = IntArray(50)
        for (i in 0 until 50) {
            order[i] = i
        }
        context = order
        executor = arrayOfNulls<Any>(50)
        mDelegate = arrayOfNulls<ScopeSet<Any?>>(50)
    }

    companion object {

        @JvmField
        var instance: MessengerIpcClient? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): MessengerIpcClient {
            if (instance == null) {
                zze.zza()
                val service = Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(1, NamingThreadFactory("MessengerIpcClient"))
                )
                // The Int constructor leaves every field at its default, so each field is assigned
                // below before the instance is stored.
                val client = MessengerIpcClient(0)
                client.mDelegate = RequestQueue(client)
                client.count = 1
                client.executor = service
                client.context = context.applicationContext
                instance = client
            }
            return instance!!
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun add(value: Any, scope: Any) {
        val size = this.count
        val order = this.context as IntArray
        val values = this.executor as Array<Any?>
        val scopeSets = this.mDelegate as Array<ScopeSet<Any?>?>
        var index: Int
        val scopeSet: ScopeSet<Any?>
        if (size > 0) {
            index = find(value)
            if (index >= 0) {
                scopeSetAt(index).add(scope)
                return
            }
        } else {
            index = -1
        }
        index++
        val insertIndex = -index
        // When there is room, the free slot at order[size] is reused. A slot's ScopeSet is emptied
        // before the slot is freed, so an existing set is kept as is. Order entries from
        // insertIndex are shifted right by one to open the position.
        if (size < order.size) {
            val slot = order[size]
            values[slot] = value
            var existing = scopeSets[slot]
            if (existing == null) {
                existing = ScopeSet()
                scopeSets[slot] = existing
            }
            scopeSet = existing
            if (insertIndex < size) {
                order.copyInto(order, insertIndex + 1, insertIndex, size)
            }
            order[insertIndex] = slot
            this.count++
        } else {
            // When full, capacity doubles. The new value goes into slot size, the first new slot.
            // For example, at capacity 50 the arrays grow to 100 and the value lands in slot 50.
            // Old order entries are copied around insertIndex, and positions above size get
            // identity entries so the free-slot layout still holds.
            val newSize = order.size * 2
            val newScopeSets = scopeSets.copyOf(newSize)
            scopeSet = ScopeSet()
            newScopeSets[size] = scopeSet
            val newValues = values.copyOf(newSize)
            newValues[size] = value
            val newOrder = IntArray(newSize)
            for (i in size + 1 until newSize) {
                newOrder[i] = i
            }
            if (insertIndex < size) {
                order.copyInto(newOrder, insertIndex + 1, insertIndex, size)
            }
            newOrder[insertIndex] = size
            if (insertIndex > 0) {
                order.copyInto(newOrder, endIndex = insertIndex)
            }
            this.mDelegate = newScopeSets
            this.executor = newValues
            this.context = newOrder
            this.count++
        }
        scopeSet.add(scope)
    }

    @Suppress("UNCHECKED_CAST")
    fun clear() {
        val scopeSets = this.mDelegate as Array<ScopeSet<Any?>?>
        val order = this.context as IntArray
        val values = this.executor as Array<Any?>
        val length = scopeSets.size
        for (i in 0 until length) {
            scopeSets[i]?.clear()
            order[i] = i
            values[i] = null
        }
        count = 0
    }

    fun contains(element: Any): Boolean {
        return find(element) >= 0
    }

    // Binary search by identity hash; returns the index or -(insertion point + 1)
    @Suppress("UNCHECKED_CAST")
    fun find(value: Any?): Int {
        // Identity hash and === are used rather than equals, so two equal but distinct objects are
        // separate entries.
        val hash = System.identityHashCode(value)
        var high = this.count - 1
        val values = this.executor as Array<Any?>
        val order = this.context as IntArray
        var low = 0
        while (low <= high) {
            var mid = (low + high) ushr 1
            val midValue = values[order[mid]]
            val midHash = System.identityHashCode(midValue)
            if (midHash < hash) {
                low = mid + 1
                continue
            }
            if (midHash > hash) {
                high = mid - 1
                continue
            }
            // Different objects can share an identity hash, so a hash match still needs this
            // identity check. The search then scans down, and afterwards up, through the run of
            // equal hashes.
            if (value === midValue) {
                return mid
            }
            // Same hash but another object: scan the neighbours with equal hashes
            for (i in mid - 1 downTo 0) {
                val candidate = values[order[i]]
                if (candidate === value) {
                    return i
                }
                if (System.identityHashCode(candidate) != hash) {
                    break
                }
            }
            // In the upward scan, mid is incremented before the hash test. When a different hash
            // is found at position j, the method returns -(j+1), meaning the insertion point is j.
            // Running past the end returns -(count+1), meaning insertion at count.
            mid++
            val size = this.count
            while (true) {
                if (mid >= size) {
                    return -(this.count + 1)
                }
                val candidate = values[order[mid]]
                if (candidate === value) {
                    return mid
                }
                val candidateHash = System.identityHashCode(candidate)
                mid++
                if (candidateHash != hash) {
                    return -mid
                }
            }
        }
        // The loop ended with no hash match, so low is the insertion point. For example, an empty
        // set leaves low at 0 and returns -1.
        low++
        return -low
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(value: Any, scope: Any?): Boolean {
        val index = find(value)
        val order = this.context as IntArray
        val scopeSets = this.mDelegate as Array<ScopeSet<Any?>?>
        val values = this.executor as Array<Any?>
        var size = this.count
        if (index >= 0) {
            val slot = order[index]
            val scopeSet = scopeSets[slot] ?: return false
            val removed = scopeSet.remove(scope)
            if (scopeSet.size == 0) {
                val next = index + 1
                if (next < size) {
                    order.copyInto(order, index, next, size)
                }
                size--
                order[size] = slot
                values[slot] = null
                this.count = size
            }
            return removed
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    fun removeScope(scope: Any) {
        val order = this.context as IntArray
        val scopeSets = this.mDelegate as Array<ScopeSet<Any?>?>
        val values = this.executor as Array<Any?>
        val size = this.count
        var kept = 0
        for (i in 0 until size) {
            val slot = order[i]
            val scopeSet = scopeSets[slot]!!
            scopeSet.remove(scope)
            if (scopeSet.size > 0) {
                if (kept != i) {
                    val swapped = order[kept]
                    order[kept] = slot
                    order[i] = swapped
                }
                kept++
            }
        }
        val oldSize = this.count
        for (i in kept until oldSize) {
            values[order[i]] = null
        }
        this.count = kept
    }

    @Suppress("UNCHECKED_CAST")
    fun scopeSetAt(index: Int): ScopeSet<Any?> {
        val scopeSet = (mDelegate as Array<ScopeSet<Any?>?>)[(context as IntArray)[index]]
        return scopeSet!!
    }

    @Synchronized
    fun send(request: MessengerRequest): Task<*> {

        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            val description = request.toString()

            StringBuilder(description.length + 9)
        }

        if (!(mDelegate as RequestQueue).enqueue(request)) {
            val queue = RequestQueue(this)
            mDelegate = queue
            queue.enqueue(request)
        }

        return request.completionSource.task

    }

    /**
     * Stores the arguments directly in the shared fields, without any conversion.
     */
    constructor(count: Int, settings: ConnectionSettings?, executorHolder: ExecutorHolder?, clientContext: ClientContext?) {
        this.context = clientContext
        this.count = count
        this.executor = executorHolder
        this.mDelegate = settings
    }

    /**
     * Turns the response's request-type string into an operation code stored in count. For some
     * codes it also builds an info object in mDelegate. When zzh() returns false, count becomes 3
     * and mDelegate null, the same result as an unrecognized type.
     */
    constructor(response: zzafr) {
        context = if (response.zzg()) response.zzc() else response.zzb()
        this.executor = response.zzb()
        val hasOperation = response.zzh()
        var info: ActionCodeSetting? = null
        if (!hasOperation) {
            count = 3
            mDelegate = null
            return
        }
        val requestType: String = response.zzd()
        // Any string not listed maps to 3. For example, "OTHER" gives count 3 and no info object.
        val operation = when (requestType) {
            "REVERT_SECOND_FACTOR_ADDITION" -> 6
            "PASSWORD_RESET" -> 0
            "VERIFY_EMAIL" -> 1
            "VERIFY_AND_CHANGE_EMAIL" -> 5
            "EMAIL_SIGNIN" -> 4
            "RECOVER_EMAIL" -> 2
            else -> 3
        }
        count = operation
        // Codes 4 and 3 get no info object. Other codes try the three checks in order and build
        // info for the first one that passes. If none passes, info stays null and so does
        // mDelegate.
        if (operation != 4 && operation != 3) {
            if (response.zzf()) {
                val email = response.zzb()
                val multiFactorInfo = ActionCodeUtils.toMultiFactorInfo(response.zza())
                info = EmailActionCodeInfo(2)
                com.google.android.gms.common.internal.p_2.e(email)
                info.email = email
                if (multiFactorInfo == null) {
                    throw NullPointerException("null reference")
                }
            } else if (response.zzg()) {
                val email = response.zzc()
                val previousEmail = response.zzb()
                info = EmailActionCodeInfo(2)
                com.google.android.gms.common.internal.p_2.e(email)
                info.email = email
                com.google.android.gms.common.internal.p_2.e(previousEmail)
            } else if (response.zze()) {
                val email = response.zzb()
                info = ActionCodeSimpleInfo(2)
                com.google.android.gms.common.internal.p_2.e(email)
                info.email = email
            }
            mDelegate = info
            return
        }
        mDelegate = null
    }

    /**
     * Leaves every field at its initializer value. getInstance fills them in afterwards.
     */
    constructor(marker: Int)
}
