/*
 * Capitalizes each space-separated word (first letter upper case, the rest lower case) and rejoins
 * the words with single spaces. Null or empty input comes back unchanged.
 */
package zalsavel

class Capitalizer {
    companion object {
        private fun capitalizeWord(source: String?): String? {
            return if (source == null || source.isEmpty()) {
                source
            } else StringBuilder().append(source.substring(0, 1).toUpperCase()).append(source.substring(1).toLowerCase()).toString()
        }

        fun capitalizeWords(source: String?): String? {
            if (source == null || source.isEmpty()) {
                return source
            }

            val split = source.split(" ")
            val builder = StringBuilder()
            for (s in split) {
                builder.append(capitalizeWord(s)).append(" ")
            }

            // trim drops the separator added after the last word. Runs of inner spaces survive as
            // empty tokens.
            return builder.toString().trim()
        }
    }
}
