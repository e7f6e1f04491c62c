package app.provider2

// The services FirstServiceProvider..FifthServiceProvider build; no file gives them members and
// nothing asks for them yet, so each is a plain class the providers make with its no-argument
// constructor.
class FirstService
class SecondService
class ThirdService
class FourthService
class FifthService
