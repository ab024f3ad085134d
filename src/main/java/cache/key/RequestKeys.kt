package cache.key

import coil.request.ImageRequest

object RequestKeys {

    @JvmStatic
    val requestComparator: KeyComparator = object : KeyComparator {
        override fun equals(first: Any?, second: Any?): Boolean {
            if (first === second) return true

            if (first is ImageRequest && second is ImageRequest) {
                // Two requests match only when all twenty listed properties are equal; hashCode
                // must cover the same set.
                return first.l() == second.l()
                        && first.m() == second.m()
                        && first.G() == second.G()
                        && first.B() == second.B()
                        && first.r() == second.r()
                        && first.j() == second.j()
                        && first.k() == second.k()
                        && first.O() == second.O()
                        && first.x() == second.x()
                        && first.g() == second.g()
                        && first.h() == second.h()
                        && first.i() == second.i()
                        && first.I() == second.I()
                        && first.C() == second.C()
                        && first.s() == second.s()
                        && first.D() == second.D()
                        && first.K() == second.K()
                        && first.J() == second.J()
                        && first.H() == second.H()
                        && first.E() == second.E()
            } else {
                // Any pair that is not two requests falls back to ordinary equality.
                return first == second
            }
        }

        override fun hashCode(value: Any?): Int {
            // A null value hashes to 0, since Kotlin's nullable hashCode returns 0 for null.
            val request = value as? ImageRequest ?: return value.hashCode()

            var result = request.l().hashCode()
            result = 31 * result + request.m().hashCode()
            // Absent nullable properties add 0, so two requests with the same nulls still hash
            // alike.
            result = 31 * result + (request.G()?.hashCode() ?: 0)
            result = 31 * result + (request.B()?.hashCode() ?: 0)
            result = 31 * result + (request.r()?.hashCode() ?: 0)
            result = 31 * result + request.j().hashCode()
            result = 31 * result + (request.k()?.hashCode() ?: 0)
            result = 31 * result + request.O().hashCode()
            result = 31 * result + request.x().hashCode()
            result = 31 * result + request.g().hashCode()
            result = 31 * result + request.h().hashCode()
            result = 31 * result + request.i().hashCode()
            result = 31 * result + request.I().hashCode()
            result = 31 * result + request.C().hashCode()
            result = 31 * result + request.s().hashCode()
            result = 31 * result + request.D().hashCode()
            result = 31 * result + request.K().hashCode()
            result = 31 * result + request.J().hashCode()
            result = 31 * result + request.H().hashCode()
            result = 31 * result + request.E().hashCode()
            return result
        }
    }
}
