package ad

/** The reward-ad loader is one class, ad.floating.AdLoader. */
typealias AdLoader = ad.floating.AdLoader
