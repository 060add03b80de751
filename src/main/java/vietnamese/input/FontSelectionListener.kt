package vietnamese.input

import com.elrelin.telrotro.room.TelroTro

/**
 * A font chosen in the keyboard's font grid.
 */
interface FontSelectionListener {
    fun onFontSelected(item: TelroTro, position: Int)
}
