/*
 * Decodes a Region object into a flat value of strings and one boolean, and writes it back out.
 * invoke reads and marshaller writes the same eight fields by their RESPONSE_FIELDS index. There
 * is no nesting: every field is a scalar read straight from the object's reader.
 */
package com.peltatia.android.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * An airport or city that a segment departs from or arrives at.
 */
@Suppress("UNCHECKED_CAST")
data class RegionFragment(
  val __typename: String = "Region",
  val code: String,
  val cityCode: String?,
  val cityName: String,
  val name: String,
  val timezoneId: String,
  val countryName: String?,
  val isAirport: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@RegionFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@RegionFragment.code)
    writer.writeString(RESPONSE_FIELDS[2], this@RegionFragment.cityCode)
    writer.writeString(RESPONSE_FIELDS[3], this@RegionFragment.cityName)
    writer.writeString(RESPONSE_FIELDS[4], this@RegionFragment.name)
    writer.writeString(RESPONSE_FIELDS[5], this@RegionFragment.timezoneId)
    writer.writeString(RESPONSE_FIELDS[6], this@RegionFragment.countryName)
    // isAirport is written as a non-null Boolean, since the property cannot be null.
    writer.writeBoolean(RESPONSE_FIELDS[7], this@RegionFragment.isAirport)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment RegionFragment on Region {
        |  __typename
        |  code
        |  cityCode
        |  cityName
        |  name
        |  timezoneId
        |  countryName
        |  isAirport
        |}
        """.trimMargin()

    /**
     * Only cityCode and countryName are marked optional, and the other six are required. The index
     * order here must match both marshaller and invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("code", "code", null, false, null),
        ResponseField.forString("cityCode", "cityCode", null, true, null),
        ResponseField.forString("cityName", "cityName", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("timezoneId", "timezoneId", null, false, null),
        ResponseField.forString("countryName", "countryName", null, true, null),
        ResponseField.forBoolean("isAirport", "isAirport", null, false, null)
    )

    /**
     * A null cityName, timezoneId or other required field throws at its !!, which fails the whole
     * Region read. A null cityCode or countryName is kept as null, so a region with a code but no
     * city code still decodes, with cityCode = null.
     */
    operator fun invoke(reader: ResponseReader): RegionFragment = RegionFragment(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      code = reader.readString(RESPONSE_FIELDS[1])!!,
      cityCode = reader.readString(RESPONSE_FIELDS[2]),
      cityName = reader.readString(RESPONSE_FIELDS[3])!!,
      name = reader.readString(RESPONSE_FIELDS[4])!!,
      timezoneId = reader.readString(RESPONSE_FIELDS[5])!!,
      countryName = reader.readString(RESPONSE_FIELDS[6]),
      isAirport = reader.readBoolean(RESPONSE_FIELDS[7])!!
    )

    fun Mapper(): ResponseFieldMapper<RegionFragment> = ResponseFieldMapper.invoke {
      RegionFragment(it)
    }
  }
}
