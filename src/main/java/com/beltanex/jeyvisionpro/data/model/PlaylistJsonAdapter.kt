/*
 * Converts Playlist objects to and from JSON for Moshi. fromJson reads each known key through a
 * delegate adapter for that property's type and skips unknown keys. While reading, it records in a
 * bitmask which properties with defaults were present. That mask decides whether it calls the
 * primary constructor directly or a default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes all eight properties in a fixed order. The required id, name and
 * source fail when they are null or absent.
 */
package com.beltanex.jeyvisionpro.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaylistJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Playlist>() {
    /**
     * The order of these names fixes the index that selectName returns, which the when branches in
     * fromJson match on. Reordering the entries without renumbering those branches would put
     * values into the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name",
            "source",
            "url",
            "items",
            "itemCount",
            "lastUpdated",
            "xtreamServer",
        )

    /**
     * Both id and name use this adapter. Because it can return null for a JSON null, fromJson
     * checks each result and throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val playlistSourceAdapter: JsonAdapter<PlaylistSource> =
        moshi.adapter(
            PlaylistSource::class.java,
            emptySet(),
            "source",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "url",
        )

    private val listOfPlaylistItemAdapter: JsonAdapter<List<PlaylistItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PlaylistItem::class.java,
            ),
            emptySet(),
            "items",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "itemCount",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType!!,
            emptySet(),
            "lastUpdated",
        )

    private val nullableXtreamServerInfoAdapter: JsonAdapter<XtreamServerInfo?> =
        moshi.adapter(
            XtreamServerInfo::class.java,
            emptySet(),
            "xtreamServer",
        )

    @Volatile
    private var constructorRef: Constructor<Playlist>? = null

    override fun toString(): String =
        buildString(30) {
            append("GeneratedJsonAdapter(").append("Playlist").append(')')
        }

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Playlist {
        // The mask starts with all 32 bits set. Each defaulted property that is present clears its
        // own bit: url bit 3, items bit 4, itemCount bit 5, lastUpdated bit 6 and xtreamServer bit
        // 7. Bits 0 to 2 stand for the required parameters and stay set.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var source: PlaylistSource? = null
        var url: String? = null
        var items: List<PlaylistItem>? = null
        // These zeros only give the variables a value. If the key is absent, its mask bit stays
        // set and the default constructor uses Playlist's own default, ignoring this value.
        var itemCount: Int? = 0
        var lastUpdated: Long? = 0L
        var xtreamServer: XtreamServerInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields never
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }
                1 -> {
                    name =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "name",
                                "name",
                                reader,
                            )
                }
                2 -> {
                    source =
                        playlistSourceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "source",
                                "source",
                                reader,
                            )
                }
                3 -> {
                    // A JSON null is accepted here and still clears bit 3, so an explicit null
                    // replaces Playlist's default url.
                    url =
                        nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    items =
                        listOfPlaylistItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "items",
                                "items",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    itemCount =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "itemCount",
                                "itemCount",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lastUpdated =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "lastUpdated",
                                "lastUpdated",
                                reader,
                            )
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    xtreamServer = nullableXtreamServerInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        if (mask0 == 0xffffff07.toInt()) {
            // The casts on items, itemCount and lastUpdated hold because bits 4 to 6 are only
            // cleared after a non-null value was read for those keys.
            return Playlist(
                id =
                    id ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader,
                    ),
                name =
                    name ?: throw Util.missingProperty(
                        "name",
                        "name",
                        reader,
                    ),
                source =
                    source ?: throw Util.missingProperty(
                        "source",
                        "source",
                        reader,
                    ),
                url = url,
                items = items as List<PlaylistItem>,
                itemCount = itemCount as Int,
                lastUpdated = lastUpdated as Long,
                xtreamServer = xtreamServer,
            )
        }
        // Example: a document with only id, name, source and items leaves mask0 at 0xffffffef.
        // That value differs from 0xffffff07, so this path runs. In Kotlin's synthetic
        // constructor, each set bit means "use the default", so url, itemCount, lastUpdated and
        // xtreamServer take Playlist's defaults.
        val localConstructor: Constructor<Playlist> =
            this.constructorRef ?:
                Playlist::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    PlaylistSource::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    XtreamServerInfo::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter. Required properties
        // are checked before the call, so a missing key raises missingProperty instead of a
        // reflection error.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name ?: throw Util.missingProperty("name", "name", reader),
            source ?: throw Util.missingProperty("source", "source", reader),
            url,
            items,
            itemCount,
            lastUpdated,
            xtreamServer,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Playlist?) {
        // A null Playlist is rejected. Callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("source")
        playlistSourceAdapter.toJson(writer, value_.source)
        // url and xtreamServer go through nullable adapters, so a null in either property is
        // passed to the writer as a null value under its name.
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("items")
        listOfPlaylistItemAdapter.toJson(writer, value_.items)
        writer.name("itemCount")
        intAdapter.toJson(writer, value_.itemCount)
        writer.name("lastUpdated")
        longAdapter.toJson(writer, value_.lastUpdated)
        writer.name("xtreamServer")
        nullableXtreamServerInfoAdapter.toJson(writer, value_.xtreamServer)
        writer.endObject()
    }
}
