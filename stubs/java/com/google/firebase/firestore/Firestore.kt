// Stand-in for Cloud Firestore (the real SDK is not served): documents and collections held in
// memory for the life of the process, seeded at start from stubs/resources/firestore-seed.json.
// Only the members the app calls. Tasks are the real play-services-tasks, already completed.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.UUID

class FirebaseFirestoreException(message: String) : Exception(message)

class FirebaseFirestoreSettings private constructor(val cacheSizeBytes: Long) {
    companion object {
        const val CACHE_SIZE_UNLIMITED = -1L
    }

    class Builder {
        private var cacheSizeBytes = 100L * 1024 * 1024
        fun setCacheSizeBytes(value: Long): Builder = apply { cacheSizeBytes = value }
        fun build() = FirebaseFirestoreSettings(cacheSizeBytes)
    }
}

class FirebaseFirestore private constructor() {
    /** Document path ("users/u1") to its fields. */
    internal val documents = LinkedHashMap<String, MutableMap<String, Any?>>()
    /**
     * Kept but never read here; no cache exists, whatever size is set.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(path: String) = CollectionReference(this, path)
    fun document(path: String) = DocumentReference(this, path)

    /**
     * Writes made through the Transaction are applied at once, so an exception thrown after a
     * write leaves that write stored. The real SDK applies a transaction's writes only if the
     * function succeeds, retries on contention and requires reads before writes, none of which
     * happens here.
     */
    fun <T> runTransaction(function: Transaction.Function<T>): Task<T> = synchronized(documents) {
        try {
            Tasks.forResult(function.apply(Transaction(this)))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    internal fun snapshot(path: String) =
        DocumentSnapshot(DocumentReference(this, path), documents[path]?.let { LinkedHashMap(it) })

    companion object {
        private var instance: FirebaseFirestore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseFirestore = instance ?: FirebaseFirestore().also {
            instance = it
            FirebaseFirestore::class.java.classLoader!!.getResourceAsStream("firestore-seed.json")?.use { input ->
                val seed = JSONObject(input.readBytes().toString(Charsets.UTF_8))
                for (path in seed.keys()) it.documents[path] = Mapper.fromJson(seed.getJSONObject(path)) as MutableMap<String, Any?>
            }
        }

        /** Drops every document and reloads the seed (for tests). */
        @JvmStatic
        @Synchronized
        fun resetForTests() {
            instance = null
        }
    }
}

class FieldPath private constructor(internal val name: String) {
    companion object {
        @JvmStatic
        fun of(vararg names: String) = FieldPath(names.joinToString("."))
    }
}

class Filter private constructor(internal val test: (Map<String, Any?>) -> Boolean) {
    companion object {
        @JvmStatic
        fun equalTo(field: String, value: Any?) = Filter { Mapper.compare(it[field], value) == 0 }
        @JvmStatic
        fun greaterThanOrEqualTo(field: String, value: Any?) = Filter { it[field] != null && Mapper.compare(it[field], value) >= 0 }
        @JvmStatic
        fun lessThanOrEqualTo(field: String, value: Any?) = Filter { it[field] != null && Mapper.compare(it[field], value) <= 0 }
        @JvmStatic
        fun greaterThanOrEqualTo(field: FieldPath, value: Any?) = greaterThanOrEqualTo(field.name, value)
        @JvmStatic
        fun lessThanOrEqualTo(field: FieldPath, value: Any?) = lessThanOrEqualTo(field.name, value)
        @JvmStatic
        fun arrayContains(field: String, value: Any?) = Filter { (it[field] as? List<*>)?.contains(Mapper.toData(value)) == true }
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Filter>,
) {
    fun where(filter: Filter) = Query(firestore, path, filters + filter)
    fun whereEqualTo(field: String, value: Any?) = where(Filter.equalTo(field, value))
    fun whereGreaterThanOrEqualTo(field: String, value: Any) = where(Filter.greaterThanOrEqualTo(field, value))
    fun whereLessThanOrEqualTo(field: String, value: Any) = where(Filter.lessThanOrEqualTo(field, value))
    fun whereArrayContains(field: FieldPath, value: Any) = where(Filter.arrayContains(field.name, value))

    /**
     * Results come in the order documents were first stored, not sorted by document ID as the real
     * query returns them by default.
     */
    fun get(): Task<QuerySnapshot> = synchronized(firestore.documents) {
        val prefix = "$path/"
        val docs = firestore.documents.filter { (key, data) ->
            key.startsWith(prefix) && !key.substring(prefix.length).contains('/') && filters.all { it.test(data) }
        }.map { QueryDocumentSnapshot(DocumentReference(firestore, it.key), LinkedHashMap(it.value)) }
        Tasks.forResult(QuerySnapshot(docs))
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {
    val id: String get() = path.substringAfterLast('/')
    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))
    fun document(id: String) = DocumentReference(firestore, "$path/$id")
    fun add(data: Any): Task<DocumentReference> = document().let { ref -> ref.set(data).continueWith { ref } }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    fun collection(name: String) = CollectionReference(firestore, "$path/$name")
    fun get(): Task<DocumentSnapshot> = synchronized(firestore.documents) { Tasks.forResult(firestore.snapshot(path)) }
    fun set(data: Any): Task<Void> = write { firestore.documents[path] = Mapper.toMap(data) }
    fun update(field: String, value: Any?): Task<Void> = update(mapOf(field to value))
    fun update(fields: Map<String, Any?>): Task<Void> = write {
        val doc = firestore.documents[path] ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path")
        fields.forEach { (k, v) -> Mapper.put(doc, k, v) }
    }
    fun delete(): Task<Void> = write { firestore.documents.remove(path) }

    private fun write(block: () -> Unit): Task<Void> = synchronized(firestore.documents) {
        try {
            block()
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
}

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id
    fun exists() = fields != null
    open val data: Map<String, Any?>? get() = fields
    operator fun get(field: String): Any? = field.split('.').fold(fields as Any?) { v, k -> (v as? Map<*, *>)?.get(k) }
    operator fun get(field: FieldPath): Any? = get(field.name)
    fun getString(field: String) = get(field) as String?
    fun getLong(field: String) = (get(field) as Number?)?.toLong()
    open fun <T> toObject(type: Class<T>): T? = fields?.let { Mapper.toObject(it, type) }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, fields: Map<String, Any?>) :
    DocumentSnapshot(reference, fields) {
    override val data: Map<String, Any?> get() = super.data!!
    override fun <T> toObject(type: Class<T>): T = super.toObject(type)!!
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    override fun iterator() = documents.iterator()
    fun <T> toObjects(type: Class<T>): List<T> = documents.map { it.toObject(type) }
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {
    fun interface Function<T> {
        @Throws(FirebaseFirestoreException::class)
        fun apply(transaction: Transaction): T
    }

    fun get(document: DocumentReference): DocumentSnapshot = firestore.snapshot(document.path)
    fun set(document: DocumentReference, data: Any) = apply { document.set(data) }
    fun update(document: DocumentReference, field: String, value: Any?) = apply {
        document.update(field, value).exception?.let { throw it }
    }
}

/** Converts between the app's objects and stored values, by field name, as Firestore maps beans. */
internal object Mapper {
    fun put(doc: MutableMap<String, Any?>, dotted: String, value: Any?) {
        val keys = dotted.split('.')
        var map = doc
        for (k in keys.dropLast(1)) map = map.getOrPut(k) { LinkedHashMap<String, Any?>() } as MutableMap<String, Any?>
        map[keys.last()] = toData(value)
    }

    fun toMap(value: Any): MutableMap<String, Any?> = toData(value) as MutableMap<String, Any?>

    fun toData(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to toData(it.value) }
        is Iterable<*> -> value.map { toData(it) }
        is Array<*> -> value.map { toData(it) }
        else -> fields(value.javaClass).associateTo(LinkedHashMap<String, Any?>()) { it.name to toData(it.get(value)) }
    }

    fun <T> toObject(data: Map<String, Any?>, type: Class<T>): T {
        val target = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        for (field in fields(type)) {
            if (data.containsKey(field.name)) field.set(target, convert(data[field.name], field.type, field.genericType))
        }
        return target
    }

    private fun convert(value: Any?, type: Class<*>, generic: java.lang.reflect.Type): Any? = when {
        value == null -> null
        type == Long::class.java || type == java.lang.Long::class.java -> (value as Number).toLong()
        type == Int::class.java || type == Integer::class.java -> (value as Number).toInt()
        type == Double::class.java || type == java.lang.Double::class.java -> (value as Number).toDouble()
        type == Float::class.java || type == java.lang.Float::class.java -> (value as Number).toFloat()
        type.isEnum -> type.enumConstants.first { (it as Enum<*>).name == value }
        List::class.java.isAssignableFrom(type) -> (value as List<*>).map { element(it, generic, 0) }.toMutableList()
        Map::class.java.isAssignableFrom(type) ->
            (value as Map<*, *>).entries.associateTo(HashMap<Any?, Any?>()) { it.key to element(it.value, generic, 1) }
        value is Map<*, *> && type != Any::class.java -> toObject(value as Map<String, Any?>, type)
        else -> value
    }

    private fun element(value: Any?, generic: java.lang.reflect.Type, index: Int): Any? {
        val arg = (generic as? ParameterizedType)?.actualTypeArguments?.getOrNull(index)
        val cls = (arg as? Class<*>) ?: ((arg as? ParameterizedType)?.rawType as? Class<*>)
        return if (cls == null || value == null) value else convert(value, cls, arg!!)
    }

    private fun fields(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
            // A property a subclass overrides has a field in both classes; the subclass's one holds
            // the value (as its getter would give), so the superclass's same-named field is skipped.
            .distinctBy { it.name }
            .onEach { it.isAccessible = true }.toList()

    fun compare(a: Any?, b: Any?): Int {
        val x = toData(a)
        val y = toData(b)
        return when {
            x is Number && y is Number -> x.toDouble().compareTo(y.toDouble())
            x is String && y is String -> x.compareTo(y)
            else -> if (x == y) 0 else -1
        }
    }

    fun fromJson(value: Any?): Any? = when (value) {
        is JSONObject -> value.keys().asSequence().associateWithTo(LinkedHashMap<String, Any?>()) { fromJson(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        JSONObject.NULL -> null
        is Int -> value.toLong()
        else -> value
    }
}
