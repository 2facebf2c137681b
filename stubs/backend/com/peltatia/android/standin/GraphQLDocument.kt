/*
 * Part of the stand-in back end (see StandInBackEnd.kt), standing in for the site's GraphQL
 * server: reads the document an operation sends and shapes stored values by its selection sets,
 * so each answer holds just the fields (and fragments) the operation asked for.
 */
package com.peltatia.android.standin

class GraphQLDocument(text: String) {

    sealed class Selection
    class Field(val alias: String, val name: String, val arguments: Map<String, Any?>, val selections: List<Selection>?) : Selection()
    class InlineFragment(val typeCondition: String?, val selections: List<Selection>) : Selection()
    class FragmentSpread(val name: String) : Selection()
    class Variable(val name: String)
    class Operation(val type: String, val name: String?, val selections: List<Selection>)

    private val tokens = Regex("""\.\.\.|[{}()\[\]:=!$@,]|"(?:\\.|[^"\\])*"|-?\d+(?:\.\d+)?(?:[eE][-+]?\d+)?|\w+""")
        .findAll(text).map { it.value }.filter { it != "," }.toList()
    private var position = 0
    private val operations = mutableListOf<Operation>()
    private val fragments = mutableMapOf<String, InlineFragment>()

    init {
        while (position < tokens.size) {
            when (val keyword = next()) {
                "fragment" -> {
                    val name = next()
                    expect("on")
                    fragments[name] = InlineFragment(next(), selectionSet())
                }
                "{" -> { position--; operations += Operation("query", null, selectionSet()) }
                else -> {
                    val name = if (peek() != "(" && peek() != "{") next() else null
                    if (peek() == "(") skipBalanced("(", ")")
                    operations += Operation(keyword, name, selectionSet())
                }
            }
        }
    }

    /**
     * When no operation has the given name, or when there is no name and several operations, this
     * falls back to the first operation. The GraphQL specification treats both cases as an error.
     */
    fun operation(name: String?) = operations.firstOrNull { name == null || it.name == name } ?: operations.first()

    /** Keeps the selected fields of [value], with __typename from the value or [fieldName]. */
    fun shape(value: Any?, selections: List<Selection>?, fieldName: String): Any? = when {
        selections == null || value == null -> value
        value is List<*> -> value.map { shape(it, selections, fieldName) }
        value is Map<*, *> -> LinkedHashMap<String, Any?>().also { collect(value, selections, fieldName, it) }
        else -> value
    }

    private fun collect(value: Map<*, *>, selections: List<Selection>, fieldName: String, out: MutableMap<String, Any?>) {
        val typeName = value["__typename"] ?: fieldName.replaceFirstChar { it.uppercase() }
        for (selection in selections) when (selection) {
            is Field -> out[selection.alias] =
                if (selection.name == "__typename") typeName else shape(value[selection.name], selection.selections, selection.name)
            is InlineFragment -> if (selection.typeCondition == null || selection.typeCondition == typeName) {
                // Type conditions match only the exact __typename. In GraphQL, a fragment on an
                // interface or union also applies to the types that implement it or belong to it.
                collect(value, selection.selections, fieldName, out)
            }
            is FragmentSpread -> collect(value, fragments.getValue(selection.name).selections, fieldName, out)
        }
    }

    private fun next() = tokens[position++]
    private fun peek() = tokens.getOrNull(position)
    private fun expect(token: String) = check(next() == token) { "expected $token at ${tokens.getOrNull(position - 1)}" }

    private fun skipBalanced(open: String, close: String) {
        var depth = 0
        do {
            val token = next()
            if (token == open) depth++ else if (token == close) depth--
        } while (depth > 0)
    }

    private fun selectionSet(): List<Selection> {
        expect("{")
        val selections = mutableListOf<Selection>()
        while (peek() != "}") {
            selections += if (peek() == "...") {
                next()
                when {
                    peek() == "on" -> { next(); InlineFragment(next(), selectionSet()) }
                    peek() == "{" -> InlineFragment(null, selectionSet())
                    else -> FragmentSpread(next())
                }
            } else {
                var alias = next()
                var name = alias
                if (peek() == ":") { next(); name = next() }
                val arguments = mutableMapOf<String, Any?>()
                if (peek() == "(") {
                    next()
                    while (peek() != ")") { val key = next(); expect(":"); arguments[key] = value() }
                    next()
                }
                Field(alias, name, arguments, if (peek() == "{") selectionSet() else null)
            }
        }
        next()
        return selections
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token == "$" -> Variable(next())
            token == "[" -> mutableListOf<Any?>().also { while (peek() != "]") it += value(); next() }
            token == "{" -> mutableMapOf<String, Any?>().also { while (peek() != "}") { val k = next(); expect(":"); it[k] = value() }; next() }
            token.startsWith("\"") -> token.substring(1, token.length - 1).replace("\\\"", "\"")
            token == "true" || token == "false" -> token.toBoolean()
            token == "null" -> null
            token.first().isDigit() || token.first() == '-' -> token.toBigDecimal()
            else -> token
        }
    }
}
