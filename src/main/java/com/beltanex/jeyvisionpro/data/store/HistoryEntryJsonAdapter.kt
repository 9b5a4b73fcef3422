/*
 * Converts HistoryEntry values to and from JSON objects with Moshi. The constructor takes one
 * delegate adapter per value type from the given Moshi, and both fromJson and toJson pass every
 * property through those delegates. fromJson collects each recognized key into a local nullable
 * slot and builds the entry only after the object closes, so keys may arrive in any order. toJson
 * always writes all nine properties in one fixed order.
 */
package com.beltanex.jeyvisionpro.data.store

import androidx.compose.runtime.internal.StabilityInferred
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
public class HistoryEntryJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryEntry>() {
  /**
   * The index of each name here is the branch number matched in fromJson, so reordering or
   * inserting names means renumbering those branches; "position", for example, sits at index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "playlistId",
      "contentType", "name", "logoUrl", "position", "duration", "lastWatched", "completed")

  /**
   * One non-null String adapter is shared by itemId, playlistId and name.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemId")

  private val contentTypeAdapter: JsonAdapter<ContentType> =
      moshi.adapter(ContentType::class.java, emptySet(), "contentType")

  /**
   * logoUrl is the only property read without a null check, so an explicit JSON null and an absent
   * key both leave it null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "logoUrl")

  /**
   * Shared by position, duration and lastWatched.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "position")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "completed")

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HistoryEntry").append(')') }

  public override fun fromJson(reader: JsonReader): HistoryEntry {
    // Each slot stays null until its key is seen, and a repeated key overwrites the earlier value,
    // so the last occurrence wins.
    var itemId: String? = null
    var playlistId: String? = null
    var contentType: ContentType? = null
    var name: String? = null
    var logoUrl: String? = null
    var position: Long? = null
    var duration: Long? = null
    var lastWatched: Long? = null
    var completed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching index into options, or -1 for a name not in that list.
      when (reader.selectName(options)) {
        // A JSON null for a required property throws at once, naming the property, instead of
        // being stored.
        0 -> itemId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemId", "itemId",
            reader)
        1 -> playlistId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playlistId",
            "playlistId", reader)
        2 -> contentType = contentTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("contentType", "contentType", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        4 -> logoUrl = nullableStringAdapter.fromJson(reader)
        5 -> position = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        6 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        7 -> lastWatched = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastWatched",
            "lastWatched", reader)
        8 -> completed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed",
            "completed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so an extra
          // key such as "extra":{"a":1} does not stop parsing.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the entry is built, which leaves the reader positioned
    // after this object.
    reader.endObject()
    // Required properties that never appeared throw here, after the whole object has been read;
    // only logoUrl may be missing.
    return HistoryEntry(
        itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
        playlistId = playlistId ?: throw Util.missingProperty("playlistId", "playlistId", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
            reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        logoUrl = logoUrl,
        position = position ?: throw Util.missingProperty("position", "position", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        lastWatched = lastWatched ?: throw Util.missingProperty("lastWatched", "lastWatched",
            reader),
        completed = completed ?: throw Util.missingProperty("completed", "completed", reader)
    )
  }

  /**
   * Writes keys in the same order as options, each value through the same delegate that reads it.
   */
  public override fun toJson(writer: JsonWriter, value_: HistoryEntry?) {
    if (value_ == null) {
      // A null entry is rejected here, so callers that need to write null must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    stringAdapter.toJson(writer, value_.itemId)
    writer.name("playlistId")
    stringAdapter.toJson(writer, value_.playlistId)
    writer.name("contentType")
    contentTypeAdapter.toJson(writer, value_.contentType)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("logoUrl")
    // The nullable delegate accepts a null logoUrl, whereas the other properties are non-null in
    // HistoryEntry.
    nullableStringAdapter.toJson(writer, value_.logoUrl)
    writer.name("position")
    longAdapter.toJson(writer, value_.position)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("lastWatched")
    longAdapter.toJson(writer, value_.lastWatched)
    writer.name("completed")
    booleanAdapter.toJson(writer, value_.completed)
    writer.endObject()
  }
}
