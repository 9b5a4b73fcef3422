/*
 * Describes the country catalogue for free live TV and resolves a country code into playlist URLs.
 * FREE_PLAYLISTS groups countries by continent, each with a code, a flag, an Italian name and, for
 * most, a globetvapp EPG XML URL. Given one of those codes, getTvUrl picks one live TV source,
 * getAllTvUrls returns an ordered list of candidates, and getRadioUrl builds a radio-browser.info
 * M3U query. The code adds one more source to the repository mentioned in the comments below:
 * iptv-org is the fallback for every code not mapped to Free-TV. All values are read-only
 * top-level constants, so there is no shared mutable state and no required call order.
 */
package com.beltanex.jeyvisionpro.data

// ──────────────────────────────────────────────────────────────────────────────
// Mappa paesi → playlist del repo Free-TV/IPTV.
// Paesi non presenti in questa mappa restano sull'origine iptv-org.
// ──────────────────────────────────────────────────────────────────────────────
private val FREE_TV_MAP: Map<String, String> = mapOf(
    "it" to "italy",
    "us" to "usa",
    "gb" to "united_kingdom",
    "fr" to "france",
    "de" to "germany",
    "pt" to "portugal",
    "ro" to "romania",
    "al" to "albania",
    "ar" to "argentina",
    "br" to "brazil",
    "tr" to "turkey",
    "jp" to "japan",
    "in" to "india"
)

/**
 * Free-TV file names are "playlist_" plus the mapped name plus ".m3u8", so "it" becomes
 * .../playlists/playlist_italy.m3u8.
 */
private const val FREE_TV_BASE = "https://raw.githubusercontent.com/Free-TV/IPTV/master/playlists"
/**
 * The iptv-org URL uses the code exactly as given plus ".m3u", so "es" becomes
 * .../countries/es.m3u.
 */
private const val IPTV_ORG_BASE = "https://iptv-org.github.io/iptv/countries"
// Sorgente EPG: globetvapp/epg
private const val EPG_BASE = "https://raw.githubusercontent.com/globetvapp/epg/main"

/**
 * Codes here are lowercase, like the FREE_TV_MAP keys, and all 13 mapped codes appear in this
 * list. Entries given only three arguments leave the EPG URL to CountryPlaylist's default. Most
 * EPG files end in "1", but Italy, the UK and Germany point to "2" or "3" variants.
 */
val FREE_PLAYLISTS: List<ContinentGroup> = listOf(
    ContinentGroup(
        "Europa",
        listOf(
            CountryPlaylist("it", "🇮🇹", "Italia",       "$EPG_BASE/Italy/italy2.xml"),
            CountryPlaylist("gb", "🇬🇧", "UK",           "$EPG_BASE/Unitedkingdom/unitedkingdom3.xml"),
            CountryPlaylist("fr", "🇫🇷", "Francia",      "$EPG_BASE/France/france1.xml"),
            CountryPlaylist("de", "🇩🇪", "Germania",     "$EPG_BASE/Germany/germany3.xml"),
            CountryPlaylist("es", "🇪🇸", "Spagna",       "$EPG_BASE/Spain/spain1.xml"),
            CountryPlaylist("pt", "🇵🇹", "Portogallo",   "$EPG_BASE/Portugal/portugal1.xml"),
            CountryPlaylist("ro", "🇷🇴", "Romania",      "$EPG_BASE/Romania/romania1.xml"),
            CountryPlaylist("al", "🇦🇱", "Albania",      "$EPG_BASE/Albania/albania1.xml"),
            CountryPlaylist("nl", "🇳🇱", "Olanda",       "$EPG_BASE/Netherlands/netherlands1.xml"),
            CountryPlaylist("be", "🇧🇪", "Belgio",       "$EPG_BASE/Belgium/belgium1.xml"),
            CountryPlaylist("ch", "🇨🇭", "Svizzera",     "$EPG_BASE/Switzerland/switzerland1.xml"),
            CountryPlaylist("pl", "🇵🇱", "Polonia",      "$EPG_BASE/Poland/poland1.xml"),
            CountryPlaylist("gr", "🇬🇷", "Grecia",       "$EPG_BASE/Greece/greece1.xml"),
            CountryPlaylist("se", "🇸🇪", "Svezia",       "$EPG_BASE/Sweden/sweden1.xml"),
            CountryPlaylist("no", "🇳🇴", "Norvegia",     "$EPG_BASE/Norway/norway1.xml"),
            CountryPlaylist("dk", "🇩🇰", "Danimarca",    "$EPG_BASE/Denmark/denmark1.xml"),
            CountryPlaylist("fi", "🇫🇮", "Finlandia",    "$EPG_BASE/Finland/finland1.xml"),
            CountryPlaylist("at", "🇦🇹", "Austria",      "$EPG_BASE/Austria/austria1.xml"),
            CountryPlaylist("hu", "🇭🇺", "Ungheria",     "$EPG_BASE/Hungary/hungary1.xml"),
            CountryPlaylist("cz", "🇨🇿", "Rep. Ceca",    "$EPG_BASE/Czech/czech1.xml"),
            CountryPlaylist("hr", "🇭🇷", "Croazia",      "$EPG_BASE/Croatia/croatia1.xml"),
            CountryPlaylist("rs", "🇷🇸", "Serbia",       "$EPG_BASE/Serbia/serbia1.xml"),
            CountryPlaylist("bg", "🇧🇬", "Bulgaria",     "$EPG_BASE/Bulgaria/bulgaria1.xml"),
            CountryPlaylist("ua", "🇺🇦", "Ucraina",      "$EPG_BASE/Ukraine/ukraine1.xml"),
            CountryPlaylist("ru", "🇷🇺", "Russia",       "$EPG_BASE/Russia/russia1.xml"),
            CountryPlaylist("ie", "🇮🇪", "Irlanda"),
            CountryPlaylist("si", "🇸🇮", "Slovenia"),
            CountryPlaylist("sk", "🇸🇰", "Slovacchia")
        )
    ),
    ContinentGroup(
        "Americhe",
        listOf(
            CountryPlaylist("us", "🇺🇸", "USA",          "$EPG_BASE/Usa/usa1.xml"),
            CountryPlaylist("ca", "🇨🇦", "Canada",       "$EPG_BASE/Canada/canada1.xml"),
            CountryPlaylist("mx", "🇲🇽", "Messico",      "$EPG_BASE/Mexico/mexico1.xml"),
            CountryPlaylist("ar", "🇦🇷", "Argentina",    "$EPG_BASE/Argentina/argentina1.xml"),
            CountryPlaylist("br", "🇧🇷", "Brasile",      "$EPG_BASE/Brazil/brazil1.xml"),
            CountryPlaylist("co", "🇨🇴", "Colombia",     "$EPG_BASE/Colombia/colombia1.xml"),
            CountryPlaylist("cl", "🇨🇱", "Cile",         "$EPG_BASE/Chile/chile1.xml"),
            CountryPlaylist("pe", "🇵🇪", "Peru",         "$EPG_BASE/Peru/peru1.xml"),
            CountryPlaylist("ve", "🇻🇪", "Venezuela"),
            CountryPlaylist("ec", "🇪🇨", "Ecuador"),
            CountryPlaylist("cu", "🇨🇺", "Cuba")
        )
    ),
    ContinentGroup(
        "Asia e Oceania",
        listOf(
            CountryPlaylist("jp", "🇯🇵", "Giappone",     "$EPG_BASE/Japan/japan1.xml"),
            CountryPlaylist("in", "🇮🇳", "India",        "$EPG_BASE/India/india1.xml"),
            CountryPlaylist("kr", "🇰🇷", "Corea del Sud","$EPG_BASE/Korea/korea1.xml"),
            CountryPlaylist("cn", "🇨🇳", "Cina",         "$EPG_BASE/China/china1.xml"),
            CountryPlaylist("au", "🇦🇺", "Australia",    "$EPG_BASE/Australia/australia1.xml"),
            CountryPlaylist("id", "🇮🇩", "Indonesia",    "$EPG_BASE/Indonesia/indonesia1.xml"),
            CountryPlaylist("th", "🇹🇭", "Tailandia",    "$EPG_BASE/Thailand/thailand1.xml"),
            CountryPlaylist("ph", "🇵🇭", "Filippine",    "$EPG_BASE/Philippines/philippines1.xml"),
            CountryPlaylist("vn", "🇻🇳", "Vietnam"),
            CountryPlaylist("tw", "🇹🇼", "Taiwan"),
            CountryPlaylist("nz", "🇳🇿", "Nuova Zelanda")
        )
    ),
    ContinentGroup(
        "Medio Oriente",
        listOf(
            CountryPlaylist("tr", "🇹🇷", "Turchia",      "$EPG_BASE/Turkey/turkey1.xml"),
            CountryPlaylist("sa", "🇸🇦", "Arabia Saudita"),
            CountryPlaylist("ae", "🇦🇪", "Emirati Arabi"),
            CountryPlaylist("ir", "🇮🇷", "Iran"),
            CountryPlaylist("iq", "🇮🇶", "Iraq"),
            CountryPlaylist("il", "🇮🇱", "Israele"),
            CountryPlaylist("lb", "🇱🇧", "Libano")
        )
    ),
    ContinentGroup(
        "Africa",
        listOf(
            CountryPlaylist("eg", "🇪🇬", "Egitto",       "$EPG_BASE/Egypt/egypt1.xml"),
            CountryPlaylist("ma", "🇲🇦", "Marocco",      "$EPG_BASE/Morocco/morocco1.xml"),
            CountryPlaylist("dz", "🇩🇿", "Algeria"),
            CountryPlaylist("tn", "🇹🇳", "Tunisia"),
            CountryPlaylist("za", "🇿🇦", "Sud Africa"),
            CountryPlaylist("ng", "🇳🇬", "Nigeria"),
            CountryPlaylist("ke", "🇰🇪", "Kenya")
        )
    )
)

/**
 * Returns exactly one URL and gives no fallback. A mapped code such as "fr" yields the Free-TV
 * .m3u8 and never the iptv-org file. An unmapped code such as "nl" yields the iptv-org .m3u.
 */
fun getTvUrl(code: String): String {
    // The lookup is exact and case-sensitive, so "IT" misses the map and falls through to the
    // iptv-org URL built with the uppercase code.
    val tvRef = FREE_TV_MAP[code]
    return if (tvRef != null) "$FREE_TV_BASE/playlist_$tvRef.m3u8"
    else "$IPTV_ORG_BASE/$code.m3u"
}

/** Tutti gli URL live TV possibili per questo paese: prima Free-TV, poi iptv-org. */
fun getAllTvUrls(code: String): List<String> {
    // The list always ends with the iptv-org URL, so it holds one or two entries and is never
    // empty.
    val urls = mutableListOf<String>()
    // The Free-TV URL is added first only for mapped codes. A caller that tries the URLs in order
    // therefore prefers Free-TV and falls back to iptv-org, as with "pt", which gives two URLs.
    FREE_TV_MAP[code]?.let { urls += "$FREE_TV_BASE/playlist_$it.m3u8" }
    // The iptv-org URL is appended for every code, even one that does not exist in that
    // repository. An unknown code still yields a URL, and any failure shows up only when it is
    // fetched.
    urls += "$IPTV_ORG_BASE/$code.m3u"
    // The result is a read-only List view of a new list, so each call returns fresh entries.
    return urls
}

/** Radio-browser.info: stazioni ordinate per voti, limite 100. */
fun getRadioUrl(code: String): String =
    "https://de1.api.radio-browser.info/m3u/stations/bycountrycodeexact/${code.uppercase()}" +
    "?hidebroken=true&order=votes&limit=100"
