/*
 * A RecyclerView adapter that shows one icon for each card brand that has an icon, using the
 * card's name as the content description. The icon list is built lazily from the nullable card
 * list the first time the adapter asks for its size or binds a row. Cards with a null code, an
 * unknown code or a duplicate icon are left out.
 */
package com.peltatia.android.screen.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.android.R
import com.peltatia.android.common.scale
import com.peltatia.android.databinding.PaymentSupportedCardsItemBinding
import com.peltatia.android.graphql.PaymentDataQuery

class SupportedCardsAdapter(private val cards: List<PaymentDataQuery.CreditCard?>?) :
    RecyclerView.Adapter<SupportedCardsAdapter.ViewHolder>() {

    /**
     * Counts the filtered icons, not the cards passed in.
     */
    override fun getItemCount(): Int = cardIconIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.payment_supported_cards_item, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Scales the icon view before the image is set.
        holder.icon.scale()
        val (iconId, name) = cardIconIds[position]

        with(holder.icon) {
            setImageResource(iconId)
            contentDescription = name
        }
    }

    /**
     * For example, VI Visa, CA Mastercard, VI Visa Debit and a code with no icon give two rows,
     * Visa and Mastercard; the first card kept for each icon gives the name.
     */
    private val cardIconIds by lazy {
        cards?.mapNotNull {
            val iconId = it?.code?.toCardIconId()
            if (iconId != null && it != null) iconId to it.name else null
        }?.distinctBy { it.first } ?: emptyList()
    }

    /**
     * Holds the icon view of one row.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding = PaymentSupportedCardsItemBinding.bind(v)
        val icon: ImageView = binding.cardIcon
    }
}
