package helper

/** Medal kinds as the server numbers them (MedalsViewRespData.type). */
enum class MedalType(val value: Int) { Achievement(1), Event(2) }
