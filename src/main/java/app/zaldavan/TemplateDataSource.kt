package app.zaldavan

interface TemplateDataSource {

    /**
     * Outer key is a placeholder name; inner keys are language tags or "default".
     */
    fun getData(): Map<String, Map<String, String>>
}
