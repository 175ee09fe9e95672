package media

/** Which media the album picker lists, following what is already selected. */
enum class DataSourceMode { ALL_MEDIA, ONLY_PICTURE, ONLY_VIDEO }
