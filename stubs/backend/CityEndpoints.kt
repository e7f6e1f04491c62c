// Stand-in backend: the weather widget's cities (hot cities, and the cities whose name holds a keyword).
package backend

/** Both answer from the seeded table widget-cities (cityName, location "longitude,latitude", hot). */
object CityEndpoints : Endpoints {
    override fun register(server: Backend) {
        server.get("/open/widget/city/hot") { call -> call.state.table("widget-cities").filter { it.str("hot") == "true" } }

        server.get("/open/widget/city/search") { call ->
            val keyword = call.requireParam("keyword")
            call.state.table("widget-cities").filter { it.str("cityName")?.contains(keyword) == true }
        }
    }
}
