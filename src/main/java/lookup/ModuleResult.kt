package lookup

/** The module that a lookup found. */
class ModuleResult(val module: Any)
