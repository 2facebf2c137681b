package com.peltatia.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Stores a sealed type as its subtype's own fields plus the subtype's name under label, so that
 * orders and refund statuses can be kept as JSON. Moshi finds the subclasses below by name
 * (<Type>JsonAdapter) because their types carry @JsonClass(generateAdapter = true).
 */
open class SealedJsonAdapter<T : Any>(
    private val moshi: Moshi,
    private val label: String,
    private val subtypes: Map<String, Class<out T>>,
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        val fields = reader.readJsonValue() as? Map<*, *> ?: return null
        val subtype = subtypes[fields[label]] ?: throw JsonDataException("Unknown $label: ${fields[label]}")
        return moshi.adapter(subtype).fromJsonValue(fields - label)
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        val name = subtypes.entries.first { it.value == value.javaClass }.key
        @Suppress("UNCHECKED_CAST")
        val fields = moshi.adapter(value.javaClass as Class<T>).toJsonValue(value) as Map<String, Any?>
        moshi.adapter(Any::class.java).toJson(writer, fields + (label to name))
    }
}

class ProductJsonAdapter(moshi: Moshi) : SealedJsonAdapter<Product>(
    moshi, "type", mapOf(
        "SimpleProduct" to Product.SimpleProduct::class.java,
        "SelectionProduct" to Product.SelectionProduct::class.java,
        "AncillaryBundle" to Product.AncillaryBundle::class.java,
        "Baggage" to Product.Baggage::class.java,
    )
)

class RefundCaseJsonAdapter(moshi: Moshi) : SealedJsonAdapter<RefundCase>(
    moshi, "type", mapOf(
        RefundCase.JsonSerializableType.Normal.name to RefundCase.Normal::class.java,
        RefundCase.JsonSerializableType.Linked.name to RefundCase.Linked::class.java,
    )
)
