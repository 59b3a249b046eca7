package errors

/** Thrown when two elements claim the same name. */
class DuplicateNameException(message: String) : IllegalStateException(message)
