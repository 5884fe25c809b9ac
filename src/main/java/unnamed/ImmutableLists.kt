package unnamed

import okhttp3.internal.toImmutableList

/** Read-only list copies, as OkHttp makes them. */
object ImmutableLists {
    @JvmStatic
    fun <T> toImmutableList(list: List<T>): List<T> = list.toImmutableList()
}
