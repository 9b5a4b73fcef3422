/*
 * PlaylistItemJsonAdapter converts PlaylistItem to and from JSON objects through Moshi. fromJson
 * matches each name to an index in options, reads the value with a per-type delegate adapter, and
 * clears a bit in mask0 for each defaulted property it finds. Once the object ends, it calls the
 * constructor directly if every defaulted property was present. Otherwise it calls the reflective
 * defaults constructor with the mask, so Kotlin fills in the missing values. toJson writes the
 * same names through the same delegates. The cached constructor is the only state kept between
 * calls.
 */
package com.beltanex.jeyvisionpro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PlaylistItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PlaylistItem>() {
  @Volatile
  private var constructorRef: Constructor<PlaylistItem>? = null

  /**
   * selectName returns a position in this list, and the branches in fromJson are keyed by those
   * positions. Adding or reordering a name here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "logoUrl",
      "groupTitle", "contentType", "streamFormat", "tvgId", "tvgName", "catchupSource", "extras")

  /**
   * This delegate is shared by id, name and url. If it reads a JSON null, the callers turn that
   * into an unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  private val contentTypeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java,
      emptySet(), "contentType")

  private val streamFormatAdapter: JsonAdapter<StreamFormat> =
      moshi.adapter(StreamFormat::class.java, emptySet(), "streamFormat")

  /**
   * The extras delegate is looked up as a map type with String keys and String values.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "extras")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("PlaylistItem").append(')') }

  /**
   * Each local starts as null and changes only when its name is read. If a name appears twice in
   * the object, the later value wins.
   */
  public override fun fromJson(reader: JsonReader): PlaylistItem {
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var logoUrl: String? = null
    var groupTitle: String? = null
    var contentType: ContentType? = null
    var streamFormat: StreamFormat? = null
    var tvgId: String? = null
    var tvgName: String? = null
    var catchupSource: String? = null
    var extras: Map<String, String>? = null
    // A cleared bit marks a defaulted property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id, name and url have no defaults, so they clear no mask bit. A null value is rejected
        // here, while an absent one is caught only after the loop.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Bit n of mask0 stands for constructor parameter n, so logoUrl, parameter 3, is 0x8. Only
        // parameters 3 through 10, the ones with defaults, are ever cleared.
        3 -> {
          logoUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          groupTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // contentType has a default, but an explicit JSON null throws here rather than falling
          // back to UNKNOWN.
          contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "contentType", "contentType", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          streamFormat = streamFormatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "streamFormat", "streamFormat", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          tvgId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          tvgName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          catchupSource = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          extras = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "extras", "extras", reader)
          mask0 = mask0 and 0x400.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the next
          // selectName starts at a name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Starting from -1 (all bits set), clearing bits 3 through 10 (0x7F8 = 2040) gives -1 - 2040 =
    // -2041. If any defaulted property is absent, its bit stays set and the value differs.
    if (mask0 == -2041) {
      // Every defaulted property was present, so the constructor can be called directly
      return PlaylistItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          url = url ?: throw Util.missingProperty("url", "url", reader),
          logoUrl = logoUrl,
          groupTitle = groupTitle,
          contentType = contentType as ContentType,
          streamFormat = streamFormat as StreamFormat,
          tvgId = tvgId,
          tvgName = tvgName,
          catchupSource = catchupSource,
          extras = extras as Map<String, String>,
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties
    val localConstructor: Constructor<PlaylistItem> = this.constructorRef
        ?: PlaylistItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, ContentType::class.java,
        StreamFormat::class.java, String::class.java, String::class.java, String::class.java,
        Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing mask tells the defaults constructor which parameters to replace with their
    // defaults, and the final null fills the marker parameter. For example, JSON holding only id,
    // name and url leaves mask0 at -1, so all eight defaulted properties take their defaults. A
    // missing required property still throws missingProperty before the call.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        logoUrl,
        groupTitle,
        contentType,
        streamFormat,
        tvgId,
        tvgName,
        catchupSource,
        extras,
        mask0,
        null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PlaylistItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written in declaration order under the names listed in options, using the
    // same delegates as fromJson.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("groupTitle")
    nullableStringAdapter.toJson(writer, value_.groupTitle)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("streamFormat")
    streamFormatAdapter.toJson(writer, value_.streamFormat)
    writer.name("tvgId")
    nullableStringAdapter.toJson(writer, value_.tvgId)
    writer.name("tvgName")
    nullableStringAdapter.toJson(writer, value_.tvgName)
    writer.name("catchupSource")
    nullableStringAdapter.toJson(writer, value_.catchupSource)
    writer.name("extras")
    mapOfStringStringAdapter.toJson(writer, value_.extras)
    writer.endObject()
  }
}
