package binding

/** Binds one item of BaseRecyclerViewAdapter to its view: (itemView, item, position). */
typealias ItemBinder<V, T, P, R> = (V, T, P) -> R

/** Binds a partial update of one item: (itemView, item, position, payloads). */
typealias PayloadBinder<V, T, P, L, R> = (V, T, P, L) -> R
