package labels

import com.alnorix.multi.noirladybug.R

object ModLabelProvider {

    /** The string resource of mod 1 to 5's label. */
    fun modLabel(number: Int): Int =
        intArrayOf(R.string.mod_1, R.string.mod_2, R.string.mod_3, R.string.mod_4, R.string.mod_5)[number - 1]
}
