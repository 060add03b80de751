package com.lanbenix.ratemodule

/**
 * The rate module's resources under the names its classes use.
 */
object RateModuleResources {
    object Drawables {
        val firstBad = R.drawable.bad
        val firstGood = R.drawable.good
        val firstExcellent = R.drawable.excellent
        val secondBad = R.drawable.ask
        val secondGood = R.drawable.send
        val secondExcellent = R.drawable.give
    }

    object Colors {
        val firstTint = R.color.rate_first_tint
        val secondTint = R.color.rate_second_tint
        val secondText = R.color.rate_second_text
    }

    object Strings {
        val badTitle = R.string.badTitle
        val badSubtitle = R.string.badSubtitle
        val goodTitle = R.string.goodTitle
        val goodSubtitle = R.string.goodSubtitle
        val excellentTitle = R.string.excellentTitle
        val excellentSubtitle = R.string.excellentSubtitle
    }

    object Layouts {
        val rate = R.layout.fragment_rate
    }

    object Ids {
        val container = R.id.container
    }
}
