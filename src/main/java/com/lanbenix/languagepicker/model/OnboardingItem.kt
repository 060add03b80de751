package com.lanbenix.languagepicker.model

/** One onboarding page: its title, its description and its picture. */
data class OnboardingItem(val title: String, val description: String, val image: Int)
