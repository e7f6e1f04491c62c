// Stand-in backend: the list of endpoint areas the server registers (one line per area).
package backend

val ENDPOINTS: List<Endpoints> = listOf(
    LaunchEndpoints,
    LoginEndpoints,
    VipEndpoints,
    ServiceCenterEndpoints,
    WidgetEndpoints,
    StaticFiles,
    ThemeEndpoints,
    WallpaperEndpoints,
    AdEndpoints,
    CityEndpoints,
)
