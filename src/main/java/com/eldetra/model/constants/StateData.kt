/*
 * Keeps one region map per country, each property named after its ISO country code. linkedMapOf
 * keeps insertion order, so iterating a map yields the placeholder first and then the regions in
 * the written order. Region codes only mean something within their own map: "NL" is Nagaland in IN
 * but Newfoundland and Labrador in CA, and "AR" is Arunachal Pradesh in IN but Arkansas in US.
 */
package com.eldetra.model.constants

/**
 * State code to name for the countries whose shipping form asks for a state. Entry 0 of each map
 * is the spinner's placeholder (empty code), which the form does not accept as a choice.
 */
object StateData {

    /**
     * Keys are zero-padded two-digit strings from 01 to 47. Text order therefore matches numeric
     * order, and the 47 prefectures plus the placeholder give 48 entries.
     */
    val JP: Map<String, String> = linkedMapOf(
        "" to "Prefecture",
        "01" to "Hokkaido", "02" to "Aomori", "03" to "Iwate", "04" to "Miyagi", "05" to "Akita",
        "06" to "Yamagata", "07" to "Fukushima", "08" to "Ibaraki", "09" to "Tochigi", "10" to "Gunma",
        "11" to "Saitama", "12" to "Chiba", "13" to "Tokyo", "14" to "Kanagawa", "15" to "Niigata",
        "16" to "Toyama", "17" to "Ishikawa", "18" to "Fukui", "19" to "Yamanashi", "20" to "Nagano",
        "21" to "Gifu", "22" to "Shizuoka", "23" to "Aichi", "24" to "Mie", "25" to "Shiga",
        "26" to "Kyoto", "27" to "Osaka", "28" to "Hyogo", "29" to "Nara", "30" to "Wakayama",
        "31" to "Tottori", "32" to "Shimane", "33" to "Okayama", "34" to "Hiroshima", "35" to "Yamaguchi",
        "36" to "Tokushima", "37" to "Kagawa", "38" to "Ehime", "39" to "Kochi", "40" to "Fukuoka",
        "41" to "Saga", "42" to "Nagasaki", "43" to "Kumamoto", "44" to "Oita", "45" to "Miyazaki",
        "46" to "Kagoshima", "47" to "Okinawa"
    )

    /**
     * Entries follow the names' alphabetical order, not the codes', so HR (Haryana) comes before
     * HP (Himachal Pradesh). There are 36 states and territories plus the placeholder.
     */
    val IN: Map<String, String> = linkedMapOf(
        "" to "State",
        "AN" to "Andaman and Nicobar Islands", "AP" to "Andhra Pradesh", "AR" to "Arunachal Pradesh",
        "AS" to "Assam", "BR" to "Bihar", "CH" to "Chandigarh", "CT" to "Chhattisgarh",
        "DH" to "Dadra and Nagar Haveli and Daman and Diu", "DL" to "Delhi", "GA" to "Goa",
        "GJ" to "Gujarat", "HR" to "Haryana", "HP" to "Himachal Pradesh", "JK" to "Jammu and Kashmir",
        "JH" to "Jharkhand", "KA" to "Karnataka", "KL" to "Kerala", "LA" to "Ladakh", "LD" to "Lakshadweep",
        "MP" to "Madhya Pradesh", "MH" to "Maharashtra", "MN" to "Manipur", "ML" to "Meghalaya",
        "MZ" to "Mizoram", "NL" to "Nagaland", "OR" to "Odisha", "PY" to "Puducherry", "PB" to "Punjab",
        "RJ" to "Rajasthan", "SK" to "Sikkim", "TN" to "Tamil Nadu", "TG" to "Telangana", "TR" to "Tripura",
        "UP" to "Uttar Pradesh", "UT" to "Uttarakhand", "WB" to "West Bengal"
    )

    /**
     * Thirteen provinces and territories, ordered by name, after the placeholder.
     */
    val CA: Map<String, String> = linkedMapOf(
        "" to "Province",
        "AB" to "Alberta", "BC" to "British Columbia", "MB" to "Manitoba", "NB" to "New Brunswick",
        "NL" to "Newfoundland and Labrador", "NT" to "Northwest Territories", "NS" to "Nova Scotia",
        "NU" to "Nunavut", "ON" to "Ontario", "PE" to "Prince Edward Island", "QC" to "Quebec",
        "SK" to "Saskatchewan", "YT" to "Yukon"
    )

    /**
     * Thirty-one regions, ordered by name. Shaanxi (SN) and Shanxi (SX) differ by one letter in
     * name, so a choice should be matched by key, not by display text.
     */
    val CN: Map<String, String> = linkedMapOf(
        "" to "Province",
        "AH" to "Anhui", "BJ" to "Beijing", "CQ" to "Chongqing", "FJ" to "Fujian", "GS" to "Gansu",
        "GD" to "Guangdong", "GX" to "Guangxi", "GZ" to "Guizhou", "HI" to "Hainan", "HE" to "Hebei",
        "HL" to "Heilongjiang", "HA" to "Henan", "HB" to "Hubei", "HN" to "Hunan", "NM" to "Inner Mongolia",
        "JS" to "Jiangsu", "JX" to "Jiangxi", "JL" to "Jilin", "LN" to "Liaoning", "NX" to "Ningxia",
        "QH" to "Qinghai", "SN" to "Shaanxi", "SD" to "Shandong", "SH" to "Shanghai", "SX" to "Shanxi",
        "SC" to "Sichuan", "TJ" to "Tianjin", "XZ" to "Tibet", "XJ" to "Xinjiang", "YN" to "Yunnan",
        "ZJ" to "Zhejiang"
    )

    /**
     * Fifty-one entries follow the placeholder: the 50 states plus DC, which is listed among them
     * in name order.
     */
    val US: Map<String, String> = linkedMapOf(
        "" to "State",
        "AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California",
        "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District of Columbia",
        "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois",
        "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana",
        "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota",
        "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada",
        "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York",
        "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon",
        "PA" to "Pennsylvania", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota",
        "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia",
        "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming"
    )
}
