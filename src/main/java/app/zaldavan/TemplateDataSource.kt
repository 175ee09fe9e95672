/*
 * Supplies a template id and per-key, per-language values for placeholders.
 */
package app.zaldavan

interface TemplateDataSource {
    val templateId: String

    val data: Map<String, Map<String, String>>
}
