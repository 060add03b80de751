/*
 * Shows a fixed list of onboarding items in a RecyclerView, one view per item. Each bind sets the
 * item's title and description. When the showIntroImage boolean resource is true, Glide loads the
 * item's image into the view. Otherwise the image view is hidden and any Glide request on it is
 * cleared.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.databinding.ItemOnboardingBinding
import com.elrelin.telrotro.R
import com.lanbenix.languagepicker.model.OnboardingItem
import com.bumptech.glide.Glide

class OnboardingAdapter(onboardingItems: List<OnboardingItem>) :
    RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
    private var items: List<OnboardingItem> = onboardingItems

    inner class OnboardingViewHolder(val binding: ItemOnboardingBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        // Passes false so the view is not attached here, because RecyclerView adds item views to
        // itself.
        val binding = ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnboardingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        holder.binding.title.setText(items[position].title)
        holder.binding.description.setText(items[position].description)

        // Read from resources on every bind, so the value follows the current configuration's
        // resource qualifiers.
        val showIntroImage = holder.itemView.resources.getBoolean(R.bool.showIntroImage)
        holder.binding.introImg.visibility = if (showIntroImage) View.VISIBLE else View.GONE

        if (showIntroImage) {
            Glide.with(holder.itemView.context)
                .load(items[position].image)
                .into(holder.binding.introImg)
        } else {
            // A recycled holder may still have a request or image from an earlier bind, and
            // clearing it stops that image from landing in the hidden view.
            Glide.with(holder.itemView.context).clear(holder.binding.introImg)
        }
    }
}
